/*
 * Publishes the network state as LiveData. While it has active observers, a receiver on the
 * connectivity broadcast, registered with the application context, re-reads NetUtil.getState and
 * sets it when it changed. The single instance is built on the first get().
 */
package com.zenvirel.renqiupolice.utils.livedata;

import android.arch.lifecycle.LiveData;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.zenvirel.renqiupolice.base.MyApplication;
import com.zenvirel.renqiupolice.utils.NetUtil;

/**
 * The network state, updated from the connectivity broadcast while observed.
 */
public class ConnectivityLiveData extends LiveData<NetUtil.NetState> {
    private static ConnectivityLiveData sInstance;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            NetUtil.NetState state = NetUtil.getState();
            // Skips equal states, so observers aren't called again for a broadcast that changed
            // nothing they see.
            if (state != getValue()) {
                setValue(state);
            }
        }
    };

    private Context registeredWith;

    private ConnectivityLiveData() {
    }

    public static ConnectivityLiveData get() {
        if (sInstance == null) {
            sInstance = new ConnectivityLiveData();
        }
        return sInstance;
    }

    @Override
    protected void onActive() {
        // Seeds the current state at once, so a new observer doesn't wait for the next broadcast.
        setValue(NetUtil.getState());
        registeredWith = MyApplication.getGlobalApplication();
        registeredWith.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onInactive() {
        registeredWith.unregisterReceiver(receiver);
    }
}
