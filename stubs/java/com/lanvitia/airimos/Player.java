// Stand-in for the camera SDK's native player (a JNI decoder and renderer that draws the stream on
// a SurfaceHolder): it keeps its surface, play session and state, and counts the stream bytes it is
// fed while it plays.
package com.lanvitia.airimos;

import android.view.SurfaceHolder;

import java.util.concurrent.atomic.AtomicLong;

public class Player {
    private SurfaceHolder mHolder;
    private volatile String mPlaySession;
    private volatile boolean mPlaying;
    private final AtomicLong mPlayedBytes = new AtomicLong();

    public void AVInitialize(SurfaceHolder holder) {
        mHolder = holder;
    }

    public void AVFinalize() {
        AVStopPlay();
        mHolder = null;
    }

    public void AVStartPlay() {
        mPlaying = null != mHolder;
    }

    public void AVStopPlay() {
        mPlaying = false;
    }

    public void setPlaySession(String playSession) {
        mPlaySession = playSession;
    }

    public String getPlaySession() {
        return mPlaySession;
    }

    /** The native player scales its picture to the surface; the stand-in draws nothing. */
    public void changeDisplaySize(int width, int height) {
    }

    public void AVStreaming(byte[] data, int length) {
        if (mPlaying) {
            mPlayedBytes.addAndGet(length);
        }
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public long getPlayedBytes() {
        return mPlayedBytes.get();
    }
}
