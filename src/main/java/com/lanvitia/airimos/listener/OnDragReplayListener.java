/*
 * Callback for moving a replay in time: the result code and its description.
 */
package com.lanvitia.airimos.listener;

/**
 * 定位回放结果 (0: success).
 */
public interface OnDragReplayListener {
    void onDragReplayResult(long result, String resultDesc);
}
