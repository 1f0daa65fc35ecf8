/*
 * Prepares and starts the Baidu navigation SDK from an activity. initBaiduNaviSDK returns early if
 * external storage is not mounted. On Android 6.0 and later it requests storage and fine location
 * permission when either is missing, and in that case it returns without initialising. It then
 * makes sure an app folder exists on external storage and calls the SDK's init with a listener.
 * The default listener sets the static sHadInitSuccessfully flag when initialisation succeeds and
 * then sets up text-to-speech with logging callbacks.
 */
package com.zenvirel.renqiupolice.home.vm;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.util.Log;

import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;
import com.baidu.navisdk.adapter.IBNTTSManager;
import com.baidu.navisdk.adapter.IBaiduNaviManager;
import com.zenvirel.renqiupolice.base.MyApplication;
import com.zenvirel.renqiupolice.utils.LogUtils;

import java.io.File;

public class NaviSdkInitViewModel extends AndroidViewModel {
    /**
     * Folder name under the external storage root, passed to both the navigation init and the TTS
     * init.
     */
    private static final String APP_FOLDER_NAME = "com.zenvirel.renqiupolice";
    /**
     * Request code handed to requestPermissions, so the activity's permission result callback
     * receives this value.
     */
    public static final int REQUEST_CODE_AUTH = 10;

    /**
     * the flag whether the sdk initialize successfully
     */
    public static boolean sHadInitSuccessfully = false;

    public NaviSdkInitViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * None of the early returns below calls the listener, so the caller gets no signal that
     * initialisation was skipped.
     */
    public void initBaiduNaviSDK(Activity activity, BaiduNaviInitListener listener) {
        // 申请权限
        if(!Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
            // Storage must be mounted because the SDK and the app folder live on external storage.
            return;
        }
        // Runtime permissions exist only from API 23; on older versions the check is skipped and
        // permissions are assumed granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String [] permissions = new String [] {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION};
            boolean isPermissionOk = true;
            PackageManager packageManager = activity.getPackageManager();
            for (String p : permissions){
                // Stops at the first missing permission; both permissions are requested together
                // regardless of which one failed.
                if (packageManager.checkPermission(p, activity.getPackageName()) != PackageManager.PERMISSION_GRANTED){
                    isPermissionOk = false;
                    break;
                }
            }
            if (!isPermissionOk){
                // The request is asynchronous, so the method returns without initialising; nothing
                // here retries after the user answers.
                activity.requestPermissions(permissions, REQUEST_CODE_AUTH);
                return;
            }
        }

        String sdcardPath = Environment.getExternalStorageDirectory().toString();
        String appFolderPath = sdcardPath + "/" + APP_FOLDER_NAME;
        File f = new File(appFolderPath);
        // mkdir creates only one directory level; if it returns false, or throws, initialisation
        // is abandoned.
        if (!f.exists()) {
            try {
                boolean mkdirSuccess = f.mkdir();
                if (!mkdirSuccess) {
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }


        // A null listener is replaced by a default BaiduNaviInitListener, so a successful init
        // still sets the flag and starts TTS.
        BaiduNaviManagerFactory.getBaiduNaviManager().init(activity,
                sdcardPath, APP_FOLDER_NAME, listener == null ? new BaiduNaviInitListener() : listener);
    }

    /**
     * Subclasses that override initSuccess must call super, as the annotation requires, or the
     * success flag and TTS setup are skipped.
     */
    public static class BaiduNaviInitListener implements IBaiduNaviManager.INaviInitListener {

        @Override
        public void onAuthResult(int status, String msg) {
            // Status 0 counts as success; any other value is only logged and not passed on to the
            // caller.
            if (status != 0) {
                LogUtils.e("百度导航引擎初始化失败--key验证失败");
            }
        }

        @Override
        public void initStart() {

        }

        @CallSuper
        @Override
        public void initSuccess() {
            // Static and never reset to false here, so it records that at least one init succeeded
            // during the process lifetime.
            sHadInitSuccessfully = true;
            initTTS();
        }

        @Override
        public void initFailed() {
        }

        /**
         * Uses the application context rather than an activity, so the TTS setup does not hold on
         * to a screen.
         */
        private void initTTS() {
            BaiduNaviManagerFactory.getTTSManager().initTTS(MyApplication.globalApplication,
                    Environment.getExternalStorageDirectory().toString(), APP_FOLDER_NAME, "YOUR_TTS_APP_ID");
            // 注册同步内置合成监听器
            BaiduNaviManagerFactory.getTTSManager().setOnTTSStateChangedListener(new IBNTTSManager.IOnTTSPlayStateChangedListener() {
                @Override
                public void onPlayStart() {
                    Log.e("BNSDKDemo", "ttsCallback.onPlayStart");
                }

                @Override
                public void onPlayEnd(String speechId) {
                    Log.e("BNSDKDemo", "ttsCallback.onPlayEnd");
                }

                @Override
                public void onPlayError(int code, String message) {
                    Log.e("BNSDKDemo", "ttsCallback.onPlayError" + message);
                }
            });
            // 注册内置合成监听器
            BaiduNaviManagerFactory.getTTSManager().setOnTTSStateChangedHandler(
                    new Handler(Looper.getMainLooper()) {
                        // The handler is bound to the main looper, so these state messages are
                        // handled on the UI thread.
                        @Override
                        public void handleMessage(Message msg) {
                            Log.e("BNSDKDemo", "ttsHandler.msg.what=" + msg.what);
                        }
                    }
            );
        }

    }
}
