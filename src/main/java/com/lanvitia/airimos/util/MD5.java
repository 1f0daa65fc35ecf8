/*
 * Hashes a string's bytes in the platform default charset with MD5 and returns lowercase hex. It
 * returns null if MD5 is unavailable.
 */
package com.lanvitia.airimos.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {
	public static String md5(String str) {
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			md5.update(str.getBytes());
			byte[] buff = md5.digest();
			StringBuffer buf = new StringBuffer("");
			for (int offset = 0; offset < buff.length; offset++) {
				int i = buff[offset];
				// Bytes are signed, so -1 becomes 255 and prints as "ff".
				if (i < 0) {
					i += 256;
				}
				// Padding keeps two digits per byte, for example 10 prints as "0a", so the result
				// is always 32 characters.
				if (i < 16) {
					buf.append("0");
				}
				buf.append(Integer.toHexString(i));
			}
			return buf.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String md5(String str, boolean is16Str) {
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			md5.update(str.getBytes());
			byte[] buff = md5.digest();
			StringBuffer buf = new StringBuffer("");
			for (int offset = 0; offset < buff.length; offset++) {
				int i = buff[offset];
				if (i < 0) {
					i += 256;
				}
				if (i < 16) {
					buf.append("0");
				}
				buf.append(Integer.toHexString(i));
			}

			// Takes hex characters 8 to 23 of the 32, which are digest bytes 4 to 11, giving the
			// 16-character form.
			return buf.toString().substring(8, 24);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return null;
	}
}
