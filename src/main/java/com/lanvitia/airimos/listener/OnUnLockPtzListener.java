/*
 * Callback for unlocking a camera's PTZ: the result code and its description.
 */
package com.lanvitia.airimos.listener;

/**
 * 云台解锁结果 (0: success).
 */
public interface OnUnLockPtzListener {
    void onUnLockPtzResult(long result, String resultDesc);
}
