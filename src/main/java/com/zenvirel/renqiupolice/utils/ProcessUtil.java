/*
 * Decides whether the calling process is the separate process declared for a given Service. It
 * reads the app's main process name and the service's process name from PackageManager, and
 * returns false when they match. It then finds the current pid among the running app processes and
 * compares that process's name with the service's. Any failed lookup along the way also yields
 * false.
 */
package com.zenvirel.renqiupolice.utils;

import android.app.ActivityManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

import java.util.List;

/**
 * Description: 进程工具类
 */
public class ProcessUtil {

    /**
     * 判断当前进程是否为 Service 所在的独立进程
     *
     * @param context      context
     * @param serviceClass Service 类
     */
    public static boolean isInServiceProcess(Context context, Class<? extends Service> serviceClass) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES);
        } catch (Exception e) {
            // Any failure to read the package info is treated as not being in the service process.
            return false;
        }
        String mainProcess = packageInfo.applicationInfo.processName;

        ComponentName service = new ComponentName(context, serviceClass);
        ServiceInfo serviceInfo;
        try {
            serviceInfo = packageManager.getServiceInfo(service, 0);
        } catch (PackageManager.NameNotFoundException ignored) {
            return false;
        }
        // service 没有设置 android:process 属性，表示运行在同一个进程
        if (serviceInfo.processName.equals(mainProcess)) {
            // A service sharing the main process can't be told apart from it, so the answer is
            // false even when called inside that process.
            return false;
        }

        int myPid = android.os.Process.myPid();

        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningAppProcessInfo myProcess = null;
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = activityManager.getRunningAppProcesses();
        // getRunningAppProcesses may return null, which leaves myProcess unset and leads to the
        // false result below.
        if (runningProcesses != null) {
            for (ActivityManager.RunningAppProcessInfo process : runningProcesses) {
                if (process.pid == myPid) {
                    myProcess = process;
                    break;
                }
            }
        }

        if (myProcess == null) {
            LogUtils.e("Could not find running process for " + myPid);
            return false;
        }

        // 判断 Service 运行的名称是否和运行当前启动的进程名称一致
        return myProcess.processName.equals(serviceInfo.processName);
    }
}
