/*
 * Reports the device's current connection kind. It asks the Android connectivity service, through
 * the global application, for the active network and maps it to a NetState whose connecting flag
 * says whether a usable link exists.
 */
package com.zenvirel.renqiupolice.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zenvirel.renqiupolice.base.MyApplication;

public class NetUtil {

    public enum NetState {

        NETWORK_NONE(false),
        // 移动网络
        NETWORK_MOBILE(true),
        // 无线网络
        NETWORK_WIFI(true);

        NetState(boolean connecting) {
            this.connecting = connecting;
        }

        /**
         * True for mobile and Wi-Fi and false for NETWORK_NONE, so callers can test this flag
         * instead of comparing constants.
         */
        public boolean connecting;
    }

    /**
     * 获取网络连接状态
     *
     * @return NetState
     */
    public static NetState getState() {
        // 得到连接管理器对象
        ConnectivityManager connectivityManager
                = (ConnectivityManager) MyApplication.globalApplication.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo != null && activeNetInfo.isConnected()) {
            //网络已连接
            if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return NetState.NETWORK_WIFI;
            } else if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                return NetState.NETWORK_MOBILE;
            } else {
                // A connected network that is neither Wi-Fi nor mobile is still reported as NONE,
                // so connecting reads false for it.
                return NetState.NETWORK_NONE;
            }
        } else {
            //网络未连接
            return NetState.NETWORK_NONE;
        }
    }

}
