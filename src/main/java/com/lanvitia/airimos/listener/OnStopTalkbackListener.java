/*
 * Callback for stopping talkback: the result code and its description.
 */
package com.lanvitia.airimos.listener;

/**
 * 关闭语音对讲结果 (0: success).
 */
public interface OnStopTalkbackListener {
    void onStopTalkbackResult(long result, String resultDesc);
}
