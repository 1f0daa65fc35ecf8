/*
 * Callback for a session keepalive: the result code and its description.
 */
package com.lanvitia.airimos.listener;

/**
 * 心跳结果 (0: success).
 */
public interface OnKeepaliveListener {
    void onKeepaliveResult(long result, String resultDesc);
}
