package com.lanvitia.airimos.listener;

/**
 * 开启录像结果: the play session of the stream (0: success).
 */
public interface OnStartReplayListener {
    /**
     * Keep playSession: DragReplayTask moves this stream by it.
     */
    void onStartReplayResult(long result, String resultDesc, String playSession);
}
