/*
 * Callback for a login: the result code and its description, while the session itself goes to
 * InfoManager.
 */
package com.lanvitia.airimos.listener;

/**
 * 登录结果 (0: success).
 */
public interface OnLoginListener {
    void onLoginResult(long result, String resultDesc);
}
