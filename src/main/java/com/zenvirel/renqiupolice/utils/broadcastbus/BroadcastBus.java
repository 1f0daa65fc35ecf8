package com.zenvirel.renqiupolice.utils.broadcastbus;

import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.zenvirel.renqiupolice.base.MyApplication;

/**
 * In-app broadcasts: a Bundle sent under an action to the receivers registered for that action.
 */
public class BroadcastBus {
    private static final BroadcastBus INSTANCE = new BroadcastBus();

    public static BroadcastBus get() {
        return INSTANCE;
    }

    /**
     * The application context ties the manager to the process rather than to a screen. Broadcasts
     * reach only receivers registered through LocalBroadcastManager.
     */
    private LocalBroadcastManager manager() {
        return LocalBroadcastManager.getInstance(MyApplication.getGlobalApplication());
    }

    public void sendBroadcast(Bundle data, String action) {
        // The Bundle's entries become the Intent's extras under the given action.
        manager().sendBroadcast(new android.content.Intent(action).putExtras(data));
    }
}
