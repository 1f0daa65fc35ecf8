package com.lanvitia.airimos.manager;

/**
 * 平台登录信息: the platform's address, the user's session and the media port that a login gives,
 * shared by every task and the stream threads.
 */
public class InfoManager {
    /**
     * These are volatile because tasks write them on worker threads and other threads read them.
     */
    private static volatile String sServer;
    private static volatile int sServicePort;
    private static volatile int sMediaPort;
    private static volatile String sUserSession;

    public static String getServer() {
        return sServer;
    }

    public static void setServer(String server) {
        sServer = server;
    }

    public static int getServicePort() {
        return sServicePort;
    }

    public static void setServicePort(int servicePort) {
        sServicePort = servicePort;
    }

    public static int getMediaPort() {
        return sMediaPort;
    }

    public static void setMediaPort(int mediaPort) {
        sMediaPort = mediaPort;
    }

    public static String getUserSession() {
        return sUserSession;
    }

    public static void setUserSession(String userSession) {
        sUserSession = userSession;
    }

    /**
     * Logged in means a session is held, and a failed login leaves it null.
     */
    public static boolean isLogin() {
        return null != sUserSession;
    }

    /** Drops the login (the session and its media port); the platform's address stays. */
    public static void clear() {
        sUserSession = null;
        sMediaPort = 0;
    }
}
