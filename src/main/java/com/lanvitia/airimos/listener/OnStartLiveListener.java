package com.lanvitia.airimos.listener;

/**
 * 开启直播结果: the play session of the stream (0: success).
 */
public interface OnStartLiveListener {
    void onStartLiveResult(long result, String resultDesc, String playSession);
}
