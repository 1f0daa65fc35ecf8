package com.lanvitia.airimos.listener;

import java.net.Socket;

/**
 * 对讲连接结果: the open talkback socket, or null.
 */
public interface OnCreateSocketListener {
    /**
     * Null means no talkback socket was opened; check before use.
     */
    void onResult(Socket socket);
}
