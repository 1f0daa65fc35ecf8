/*
 * Mutable holder for login input, filled through setters before LoginTask reads it.
 */
package com.lanvitia.airimos.parameter;

/**
 * 登录参数: the platform's address and the user's account.
 */
public class LoginParam {
    private String server;
    /**
     * The platform's service port, which LoginTask stores as InfoManager's service port; 0 until
     * set.
     */
    private int port;
    private String userName;
    /**
     * Kept as given; LoginTask sends only its MD5.
     */
    private String password;

    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
