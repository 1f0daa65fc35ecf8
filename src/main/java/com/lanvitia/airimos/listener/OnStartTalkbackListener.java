/*
 * Callback for opening talkback: the result code, its description and the server, port and session
 * to connect with.
 */
package com.lanvitia.airimos.listener;

import com.lanvitia.airimos.obj.TalkbackInfo;

/**
 * 开启语音对讲结果 (0: success).
 */
public interface OnStartTalkbackListener {
    void onStartTalkbackResult(long result, String resultDesc, TalkbackInfo talkbackInfo);
}
