package com.lanvitia.airimos.obj;

import java.io.IOException;
import java.net.Socket;

/**
 * 语音对讲信息: the talkback server, its data port and the voice session; once the session is sent,
 * the socket that carries the G.711 audio both ways.
 */
public class TalkbackInfo {
    private String server;
    private int port;
    private String session;
    private Socket socket;

    public TalkbackInfo(String server, int port, String session) {
        this.server = server;
        this.port = port;
        this.session = session;
    }

    public String getServer() {
        return server;
    }

    public int getPort() {
        return port;
    }

    public String getSession() {
        return session;
    }

    /**
     * Set once the session has been sent; until then closeSocket does nothing.
     */
    public void setSocket(Socket socket) {
        this.socket = socket;
    }

    /** Closes the audio socket, which ends the talkback threads that use it. */
    public void closeSocket() {
        // Closing an already closed socket does nothing, and an IOException is only logged.
        try {
            if (null != socket) {
                socket.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
