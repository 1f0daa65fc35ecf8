/*
 * Sets up third-party SDKs in the app's main process and keeps static registries of open
 * activities. onCreate returns early in the LeakCanary analyzer process, in the service process of
 * class f and in the JPush service process. Only the remaining process sets globalApplication and
 * runs the HTTP, map, routing, image picker, QR, X5, analytics and crash-report setup. Callers
 * fill activityList and retrieveList through the static add methods; entries leave only through
 * removeActivity or exitRetrieveActivity.
 */
package com.zenvirel.renqiupolice.base;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.os.Vibrator;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.service.PushService;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.location.f;
import com.baidu.mapapi.SDKInitializer;
import com.zenvirel.renqiupolice.api.OkHttpUtils;
import com.zenvirel.renqiupolice.api.log.LoggerInterceptor;
import com.zenvirel.renqiupolice.utils.LogUtils;
import com.zenvirel.renqiupolice.utils.ProcessUtil;
import com.zenvirel.renqiupolice.utils.photo.GlideImageLoader;
import com.lzy.imagepicker.ImagePicker;
import com.squareup.leakcanary.LeakCanary;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.commonsdk.UMConfigure;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class MyApplication extends MultiDexApplication {

    /**
     * These static lists keep activities until they are removed. Callers must call removeActivity
     * when an activity is destroyed, or it stays referenced; exitRetrieveActivity empties the
     * retrieve list.
     */
    private static ArrayList<Activity> activityList = new ArrayList<>();
    private static ArrayList<Activity> retrieveList = new ArrayList<>();
    /**
     * Assigned only after the process checks in onCreate pass, so it stays null in the skipped
     * processes and before onCreate runs.
     */
    public static MyApplication globalApplication;
    /**
     * Filled from the system vibrator service in onCreate.
     */
    public Vibrator mVibrator;


    /**
     * 添加Activity
     */
    public static void addActivity(Activity act) {
        activityList.add(act);
    }

    /**
     * 删除Activity
     */
    public static void removeActivity(Activity act) {
        activityList.remove(act);
    }

    /**
     * 查找
     *
     * @param name Activity的类
     * @return 找到的Activity，没有则为null
     */
    public static Activity findActivity(Class name) {
        if (name == null) {
            return null;
        }
        for (Activity activity : activityList) {
            // Only an exact class match counts, so a subclass of name is not returned. The
            // earliest added match wins.
            if (activity.getClass() == name) {
                return activity;
            }
        }
        return null;
    }

    /**
     * 关闭所有Activity
     */
    public static void exitActivity() {
        for (int i = 0; i < activityList.size(); i++) {
            activityList.get(i).finish();
        }
    }

    public static void addRetrieveActivity(Activity act) {
        retrieveList.add(act);
    }

    /**
     * Unlike the other helpers, this is an instance method. The list is cleared after finishing,
     * so the next group starts empty.
     */
    public void exitRetrieveActivity() {
        for (int i = 0; i < retrieveList.size(); i++) {
            retrieveList.get(i).finish();
        }
        retrieveList.clear();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (LeakCanary.isInAnalyzerProcess(this)) {
            // This process is dedicated to LeakCanary for heap analysis.
            // You should not init your app in this process.
            return;
        }
        // Like the LeakCanary check, this skips all app setup in the service process of class f.
        if (ProcessUtil.isInServiceProcess(this, f.class)){
            return;
        }
        // JPush is set up before the PushService check, so it is also initialized in the push
        // service process, which then returns.
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        if (ProcessUtil.isInServiceProcess(this, PushService.class)){
            return;
        }
        globalApplication = this;
        File file = new File(Environment.getExternalStorageDirectory().toString() + File.separator + "sample");
        if (!file.exists()) {
            file.mkdirs();
        }
        // The shared OkHttp client logs with tag ZENVIREL and allows 10 s (10000 ms) each for
        // connecting and reading.
        OkHttpUtils.initClient(new OkHttpClient.Builder()
                .addInterceptor(new LoggerInterceptor("ZENVIREL", true))
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                .readTimeout(10000L, TimeUnit.MILLISECONDS)
                .build());
        //在使用SDK各组件之前初始化context信息
        SDKInitializer.initialize(this);
        LeakCanary.install(this);
        // Routes through Navigator, including CommonInterceptor, depend on ARouter being
        // initialized here.
        ARouter.init(this);
        //-------------配置ImagePicker------------------start
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setCrop(false);                        //允许裁剪（单选才有效）
        imagePicker.setShowCamera(false);                  //是否显示相机
        imagePicker.setSelectLimit(6);              //选中数量限制
        imagePicker.setFocusWidth(800);                   //裁剪框的宽度。单位像素（圆形自动取最小边）
        imagePicker.setFocusHeight(800);                  //裁剪框的高度。单位像素（圆形自动取最小边）
        imagePicker.setOutPutX(1000);                     //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                     //保存文件的高度。单位像素
        //-------------配置ImagePicker------------------ end
        ZXingLibrary.initDisplayOpinion(this);
        this.mVibrator = (Vibrator) getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);

        // x5内核初始化接口
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean arg0) {
                // x5內核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核。
                LogUtils.d("X5WebView onViewInitFinished is " + arg0);
            }

            @Override
            public void onCoreInitFinished() {
            }
        };

        // The callback only logs the view-init result; onCoreInitFinished does nothing.
        QbSdk.initX5Environment(getApplicationContext(), cb);

        //初始化Umeng统计分析
        UMConfigure.init(this, 1, "");     //初始化基础库
        UMConfigure.setLogEnabled(true);
        //initBugly
        initBugly();
    }

    private void initBugly() {
        Context context = getApplicationContext();
        // 获取当前包名
        String packageName = context.getPackageName();
        // 获取当前进程名
        String processName = getProcessName(android.os.Process.myPid());
        // 设置是否为上报进程
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // Crash reports upload only from the process whose name equals the package name, or from
        // any process when the name could not be read (null).
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        CrashReport.initCrashReport(context, "BUGLY_APP_ID", false, strategy);
    }

    public static MyApplication getGlobalApplication() {
        return globalApplication;
    }

    /**
     * Reads /proc/<pid>/cmdline, whose first line holds the process name. trim strips trailing NUL
     * bytes and whitespace, since both are at or below the space character. Any error is printed
     * and yields null, and the reader is closed in the finally block either way.
     */
    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }
}
