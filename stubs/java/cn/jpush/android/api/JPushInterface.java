// Stand-in for cn.jpush.android.api.JPushInterface (not served by the registry), a plain stand-in
// of the push service: it connects to no push server. A push reaches the app as the broadcast the
// push service would send (the notification tapped: ACTION_NOTIFICATION_OPENED; the push's JSON
// under EXTRA_EXTRA), sent by a test or the start. init, setDebugMode and setAlias keep what they
// are given (the alias names this device to the push server), logged in debug mode.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    private static final String TAG = "JPushInterface";

    private static boolean debugMode;
    private static Context context;
    private static String alias;

    public static void setDebugMode(boolean debugMode) {
        JPushInterface.debugMode = debugMode;
    }

    public static void init(Context context) {
        JPushInterface.context = context.getApplicationContext();
        if (debugMode) Log.d(TAG, "init " + context.getPackageName());
    }

    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
        if (debugMode) Log.d(TAG, "alias " + alias + " (sequence " + sequence + ")");
    }
}
