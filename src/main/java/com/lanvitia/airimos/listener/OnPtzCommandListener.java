/*
 * Callback for one PTZ command: the result code and its description.
 */
package com.lanvitia.airimos.listener;

/**
 * 云镜控制结果 (0: success).
 */
public interface OnPtzCommandListener {
    void onPtzCommandResult(long result, String resultDesc);
}
