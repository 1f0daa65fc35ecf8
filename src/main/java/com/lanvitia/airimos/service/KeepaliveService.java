/*
 * Runs the SDK's heartbeat loop on a Handler that the constructor creates on the thread that
 * builds the service. start posts the runnable once. The runnable sends a keepalive only while
 * logged in, passing this service as the listener. onKeepaliveResult then schedules the next round
 * 10 s later. A success resets the failure count. When consecutive failures pass the limit, login
 * info is cleared, the app callback fires and the loop stops. mbStart blocks a second start and
 * makes replies that arrive after destruction do nothing.
 */
package com.lanvitia.airimos.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.lanvitia.airimos.manager.InfoManager;
import com.lanvitia.airimos.manager.ServiceManager;

/**
 * 保活服务
 * <p>
 * 服务于SDK内部, 应用程序无需关注 平台登录后调用start启动保活服务 连续保活失败超过三次后, 清除平台登录信息回调onKeepaliveFailed通知应用程序
 */
public class KeepaliveService extends Service implements com.lanvitia.airimos.listener.OnKeepaliveListener {
    private static final String TAG = "KeepaliveService";

    /**
     * 定义心跳间隔为10s
     */
    private static final int KEEP_LIVE_DELAY = 10 * 1000;
    /**
     * 定义连续心跳失败次数的最大值为3次
     */
    private static final int KEEP_LIVE_FAILURE_MAX_NUM = 3;

    /**
     * This callback goes to the app and is a different type from the fully-qualified listener the
     * class implements for keepalive replies.
     */
    public interface OnKeepaliveListener {
        /**
         * 连续心跳失败超过3次回调
         */
        void onKeepaliveFailed();
    }

    private KeepaliveBinder mBinder = new KeepaliveBinder();
    private OnKeepaliveListener mCallback = null;
    private int mFailedTimes = 0;
    /**
     * True from start until onDestroy or a keepalive failure stops the loop.
     */
    private boolean mbStart = false;
    private Handler mHandler;

    public class KeepaliveBinder extends Binder {
        public KeepaliveService getService() {
            return KeepaliveService.this;
        }
    }

    /**
     * 心跳命令执行线程
     */
    private Runnable mKeepaliveRun = new Runnable() {
        public void run() {
            if (InfoManager.isLogin()) {
                // 如果登录了, 才执行心跳, 否则延长执行时间
                ServiceManager.keepalive(KeepaliveService.this);
            } else {
                Log.d(TAG, "not login,delay");
                // While logged out it only re-polls every 2 s, so no request is sent and the
                // failure count does not change.
                mHandler.postDelayed(this, 2000);
            }
        }
    };

    public KeepaliveService() {
        mHandler = new Handler();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onDestroy() {
        mbStart = false;
        mHandler.removeCallbacks(mKeepaliveRun);
        Log.d(TAG, "Keepalive service destroy");
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "Service onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * A second call while running is ignored, so the callback from the first call stays.
     */
    public void start(OnKeepaliveListener callback) {
        //如果指定, 设置回调
        if (mbStart)
            return;
        this.mCallback = callback;

        this.mHandler.post(mKeepaliveRun);
        mbStart = true;
    }

    /**
     * 心跳命令返回, 由OnKeepaliveListener实现
     */
    public void onKeepaliveResult(long errCode, String description) {
        // A reply arriving after onDestroy must not post the loop again.
        if (!mbStart)
            return;
        if (0 == errCode) {
            mFailedTimes = 0;
        } else {
            mFailedTimes++;
            Log.d(TAG, String.format("Lost %d times heartbeat", mFailedTimes));
        }

        // Example: failures 1, 2 and 3 still reschedule; the fourth in a row makes the count 4,
        // which is greater than 3, so the session ends.
        if (mFailedTimes > KEEP_LIVE_FAILURE_MAX_NUM) {
            //如果心跳失败次数超过N, 退出登录
            InfoManager.clear();
            // Login info is cleared even when no callback was given.
            if (null != mCallback) {
                Log.w(TAG, String.format("Keepalive failed!!!"));
                mCallback.onKeepaliveFailed();
            }

            // Resetting the flag and the count lets a later start begin a fresh loop.
            mbStart = false;
            mFailedTimes = 0;
            mHandler.removeCallbacks(mKeepaliveRun);
        } else {
            mHandler.postDelayed(mKeepaliveRun, KEEP_LIVE_DELAY);
        }
    }
}
