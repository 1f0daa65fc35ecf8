/*
 * Shows long toasts from any thread. Calls made off the main thread are posted to the main looper,
 * and an Activity context is used where one can be found. showNetError picks its message from the
 * latest ConnectivityLiveData value.
 */
package com.zenvirel.renqiupolice.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.zenvirel.renqiupolice.MainActivity;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.base.MyApplication;
import com.zenvirel.renqiupolice.utils.livedata.ConnectivityLiveData;

/**
 * Description: 弹出 Toast 工具类
 */

public class ToastUtils {

    /**
     * 弹出提示信息
     */
    public static void showToast(Context context, String info) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // 非主线程时切换到主线程弹出 Toast
            new Handler(Looper.getMainLooper()).post(() -> showToast(context, info));
            return;
        }
        // Without an Activity, the running MainActivity is used if MyApplication can find it, and
        // the application context otherwise.
        if (context != null && context instanceof Activity) {
            Toast.makeText(context, info, Toast.LENGTH_LONG).show();
        } else {
            Activity activity = MyApplication.findActivity(MainActivity.class);
            if (activity != null) {
                Toast.makeText(activity, info, Toast.LENGTH_LONG).show();
            } else {
                // MainActivity 不存在时使用 Application 的 Context
                Toast.makeText(MyApplication.globalApplication.getApplicationContext(), info, Toast.LENGTH_LONG).show();
            }
        }
    }

    public static void showToast(String info) {
        showToast(MyApplication.getGlobalApplication(), info);
    }

    public static void showNetError() {
        NetUtil.NetState value = ConnectivityLiveData.get().getValue();
        // An unknown or connected state shows net_error, and only a known disconnected state shows
        // no_connectivity.
        showToast(CommonUtils.getString(value == null || value.connecting ? R.string.net_error : R.string.no_connectivity));
    }
}
