package com.zenvirel.renqiupolice;

import com.zenvirel.renqiupolice.standin.BaiduLbs;
import com.zenvirel.renqiupolice.standin.Buses;
import com.zenvirel.renqiupolice.standin.CameraPlatform;
import com.zenvirel.renqiupolice.standin.NewsApi;
import com.zenvirel.renqiupolice.standin.PoliceWeb;
import com.zenvirel.renqiupolice.standin.StandInServer;
import com.zenvirel.renqiupolice.standin.TtsModels;
import com.zenvirel.renqiupolice.standin.Weather;

import java.net.URI;

/**
 * Starts the stand-in servers once, on the loopback ports that the settings of ApiConfig name
 * (the build reserves them and passes them to the tests as system properties).
 */
public final class StandIns {

    /**
     * Static: one set of servers for the whole JVM, shared by every test.
     */
    private static StandInServer police;
    private static StandInServer lbs;
    private static CameraPlatform camera;
    private static StandInServer tts;
    private static StandInServer weather;
    private static StandInServer bus;
    private static StandInServer newsApi;

    private StandIns() {
    }

    /**
     * Synchronized so two threads cannot start the same server twice.
     */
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

    public static synchronized CameraPlatform camera() {
        if (camera == null) {
            // camera.port is a bare number, not a URL.
            camera = CameraPlatform.start(Integer.parseInt(System.getProperty("camera.port")));
        }
        return camera;
    }

    public static synchronized StandInServer tts() {
        if (tts == null) {
            tts = new StandInServer(port("tts.model.server"));
            tts.add(new TtsModels());
        }
        return tts;
    }

    /** The weather API, answering from seeded forecasts. */
    public static synchronized StandInServer weather() {
        if (weather == null) {
            weather = new StandInServer(port("weather.server"));
            weather.add(new Weather());
        }
        return weather;
    }

    /** The bus real-time server (bus.server; bus.test.server names the same port). */
    public static synchronized StandInServer bus() {
        if (bus == null) {
            // bus.test.server names the same port, so this one server answers both.
            bus = new StandInServer(port("bus.server"));
            bus.add(new Buses());
        }
        return bus;
    }

    /** The outside news API that the news screen falls back to. */
    public static synchronized StandInServer newsApi() {
        if (newsApi == null) {
            newsApi = new StandInServer(port("news.test.server"));
            newsApi.add(new NewsApi());
        }
        return newsApi;
    }

    /** Starts every stand-in server. */
    public static void start() {
        police();
        lbs();
        camera();
        tts();
        weather();
        bus();
        newsApi();
    }

    static int port(String setting) {
        return URI.create(System.getProperty(setting)).getPort();
    }
}
