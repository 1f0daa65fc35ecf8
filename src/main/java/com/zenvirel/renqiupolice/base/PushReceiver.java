/*
 * Turns push broadcasts into message sessions by parsing the push extras JSON into a
 * MessageSession that holds its idCode and sessionTitle. A tapped notification opens that
 * session's page; any other action posts the session to the default EventBus.
 */
package com.zenvirel.renqiupolice.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenvirel.renqiupolice.message.model.MessageSession;
import com.zenvirel.renqiupolice.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

public class PushReceiver extends BroadcastReceiver {
    private static final String TAG = "PushReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        String extra = bundle.getString("cn.jpush.android.EXTRA");
        // A broadcast without a non-empty extras string is ignored before any parsing.
        if (TextUtils.isEmpty(extra)) {
            return;
        }
        try {
            JSONObject obj = JSON.parseObject(extra, JSONObject.class);
            MessageSession session = new MessageSession();
            session.setIdCode(obj.getString("idCode"));
            session.setName(obj.getString("sessionTitle"));
            // Only the notification-opened action navigates.
            if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Navigator.instance().intoMessageSession(session);
            } else {
                EventBus.getDefault().post(session);
            }
        } catch (Exception e) {
            // Malformed JSON or any other failure is logged and dropped, so the broadcast ends
            // without crashing.
            LogUtils.e(e);
        }
    }
}
