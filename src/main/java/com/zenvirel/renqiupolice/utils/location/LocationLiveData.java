/*
 * Publishes the device position from the Baidu location SDK as MyLocation values, and runs the SDK
 * client only while someone observes. One instance is built on the application context; the
 * constructor creates the listener and a client set up to return addresses. onActive registers the
 * listener and starts the client, and onInactive stops the client and removes the listener, so no
 * fixes arrive while there are no observers.
 */
package com.zenvirel.renqiupolice.utils.location;

import android.arch.lifecycle.LiveData;
import android.content.Context;
import android.support.annotation.MainThread;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.zenvirel.renqiupolice.base.MyApplication;

public class LocationLiveData extends LiveData<MyLocation> {

    private static LocationLiveData sInstance;
    private LocationClient locationClient;
    private BDAbstractLocationListener listener;

    @MainThread
    public static LocationLiveData get() {
        if (sInstance == null) {
            // The application context is used, so the long-lived singleton and its client do not
            // hold an Activity.
            sInstance = new LocationLiveData(MyApplication.getGlobalApplication().getApplicationContext());
        }
        return sInstance;
    }


    private LocationLiveData(Context context) {
        listener = new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                if (bdLocation != null) {
                    // A fix is published only when both coordinates are above zero and it has an
                    // address with text; otherwise observers keep the last published value.
                    if (bdLocation.getLatitude() <= 0 || bdLocation.getLongitude() <= 0 || bdLocation.getAddress()==null||bdLocation.getAddress().address==null)
                        return;
                    com.baidu.location.Address address = bdLocation.getAddress();
                    // The SDK address is copied field by field into the app's own Address, so
                    // observers receive app types rather than SDK classes.
                    Address myAddress = new Address(address.country,address.countryCode,address.province,address.city,address.cityCode,address.district,address.street,address.streetNumber,address.address,address.adcode);
                    MyLocation location = new MyLocation(bdLocation.getLatitude(), bdLocation.getLongitude(), bdLocation.getAltitude(), bdLocation.getSpeed(), bdLocation.getRadius(), bdLocation.getTime(), myAddress);
                    setValue(location);
                }
            }
        };
        locationClient = new LocationClient(context);
        LocationClientOption option = new LocationClientOption();
        // Addresses are requested because the listener drops any fix without one.
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);
    }


    @Override
    protected void onActive() {
        // The listener is registered before start so the first fix reaches it.
        locationClient.registerLocationListener(listener);
        locationClient.start();
    }

    @Override
    protected void onInactive() {
        // The reverse order of onActive: the client stops first, then the listener is removed.
        locationClient.stop();
        locationClient.unRegisterLocationListener(listener);
    }
}
