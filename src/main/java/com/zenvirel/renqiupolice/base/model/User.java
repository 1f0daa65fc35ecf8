package com.zenvirel.renqiupolice.base.model;

/**
 * The signed-in account as the login call answers it.
 */
public class User {
    public int userid;
    public String token;

    @Override
    public String toString() {
        // Prints both fields; a null token prints as null.
        return "User{userid=" + userid + ", token='" + token + "'}";
    }
}
