/*
 * Callback for a logout: the result code and its description, called after the local login is
 * already dropped.
 */
package com.lanvitia.airimos.listener;

/**
 * 注销结果 (0: success).
 */
public interface OnLogoutListener {
    void onLogoutResult(long result, String resultDesc);
}
