// Stand-in for the Baidu location SDK's LocationClient, a plain stand-in of the device's position: on
// start() it reports, once and on the main thread, the position the settings give (system properties
// location.latitude, location.longitude and the address in location.province, location.city,
// location.district, location.street, location.address; defaults: a point in the centre of Renqiu),
// with the address only when the option asks for it. stop() drops a report not yet made.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LocationClient {

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final Runnable report = this::report;
    private LocationClientOption option = new LocationClientOption();

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    /**
     * One report per start(); the SDK's client with a scan span keeps reporting until stop().
     */
    public void start() {
        main.removeCallbacks(report);
        main.post(report);
    }

    public void stop() {
        main.removeCallbacks(report);
    }

    private void report() {
        Address address = option.needAddress
                ? new Address("中国", null, setting("province", "河北省"), setting("city", "沧州市"), null,
                setting("district", "任丘市"), setting("street", "会战道"), null,
                setting("address", "河北省沧州市任丘市会战道"), null)
                : new Address(null, null, null, null, null, null, null, null, null, null);
        BDLocation location = new BDLocation(Double.parseDouble(setting("latitude", "38.7160")),
                Double.parseDouble(setting("longitude", "116.1040")), 0, 0f, 0f,
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()), address);
        for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(location);
        }
    }

    private static String setting(String name, String fallback) {
        return System.getProperty("location." + name, fallback);
    }
}
