/*
 * Callback for locking a camera's PTZ: the result code and its description.
 */
package com.lanvitia.airimos.listener;

/**
 * 云台加锁结果 (0: success).
 */
public interface OnLockPtzListener {
    void onLockPtzResult(long result, String resultDesc);
}
