// Stand-in for the TTS SDK's logger: writes to Android's log.
package com.baidu.tts.chainofresponsibility.logger;

import android.util.Log;

public class LoggerProxy {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
