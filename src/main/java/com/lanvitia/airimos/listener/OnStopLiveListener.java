/*
 * Callback for stopping a live stream: the result code and its description.
 */
package com.lanvitia.airimos.listener;

/**
 * 关闭直播结果 (0: success).
 */
public interface OnStopLiveListener {
    void onStopLiveResult(long result, String resultDesc);
}
