/*
 * Computes the MD5 digest of a string and returns it as 32 uppercase hexadecimal characters, and
 * main prints the digest of a sample password.
 */
package com.zenvirel.renqiupolice.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
    private static MessageDigest md5;
    private static String inStr;

    public Md5Util(String str) {
        inStr = str;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String encrypt(String inStr) {
        String des = null;
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");

            // The bytes come from getBytes with the platform default charset, so the digest
            // depends on that encoding.
            md5.update(inStr.getBytes());
            byte[] md5Bytes = md5.digest();
            StringBuffer hexValue = new StringBuffer("");
            for (int i = 0; i < md5Bytes.length; i++) {
                // Masking turns a signed byte into 0 to 255, e.g. -1 becomes 255 and prints as ff.
                int val = md5Bytes[i] & 0xff;
                // Pads single-digit values so each byte yields two characters, e.g. 10 becomes 0a,
                // keeping the result 32 characters long.
                if (val < 16)
                    hexValue.append("0");
                hexValue.append(Integer.toHexString(val));
            }
            des = hexValue.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // toHexString gives lowercase digits, so they are uppercased only here.
        return des.toUpperCase();
    }

    public static void main(String[] args) {
        Md5Util md5Util = new Md5Util("");
        String pass = md5Util.encrypt("123456");
        System.out.print(pass);
    }
}
