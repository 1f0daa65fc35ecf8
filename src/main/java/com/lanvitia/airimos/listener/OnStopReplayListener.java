/*
 * Callback for stopping a replay: the result code and its description.
 */
package com.lanvitia.airimos.listener;

/**
 * 关闭录像结果 (0: success).
 */
public interface OnStopReplayListener {
    void onStopReplayResult(long result, String resultDesc);
}
