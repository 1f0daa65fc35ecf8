package com.zenvirel.renqiupolice;

import com.zenvirel.renqiupolice.standin.PoliceWeb;
import com.zenvirel.renqiupolice.standin.StandInServer;

import java.net.URI;

/**
 * Starts the stand-in servers once, on the loopback ports that the settings of ApiConfig name
 * (the build reserves them and passes them to the tests as system properties).
 */
public final class StandIns {

    private static StandInServer police;

    private StandIns() {
    }

    public static synchronized StandInServer police() {
        if (police == null) {
            police = PoliceWeb.start(port("police.server"));
        }
        return police;
    }

    /** Starts every stand-in server. */
    public static void start() {
        police();
    }

    static int port(String setting) {
        return URI.create(System.getProperty(setting)).getPort();
    }
}
