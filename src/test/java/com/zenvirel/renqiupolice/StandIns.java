package com.zenvirel.renqiupolice;

import com.zenvirel.renqiupolice.standin.BaiduLbs;
import com.zenvirel.renqiupolice.standin.PoliceWeb;
import com.zenvirel.renqiupolice.standin.StandInServer;

import java.net.URI;

/**
 * Starts the stand-in servers once, on the loopback ports that the settings of ApiConfig name
 * (the build reserves them and passes them to the tests as system properties).
 */
public final class StandIns {

    private static StandInServer police;
    private static StandInServer lbs;

    private StandIns() {
    }

    public static synchronized StandInServer police() {
        if (police == null) {
            police = PoliceWeb.start(port("police.server"));
        }
        return police;
    }

    /** The map search server that the Baidu map SDK's search classes call. */
    public static synchronized StandInServer lbs() {
        if (lbs == null) {
            lbs = BaiduLbs.start(port("baidu.lbs.server"));
        }
        return lbs;
    }

    /** Starts every stand-in server. */
    public static void start() {
        police();
        lbs();
    }

    static int port(String setting) {
        return URI.create(System.getProperty(setting)).getPort();
    }
}
