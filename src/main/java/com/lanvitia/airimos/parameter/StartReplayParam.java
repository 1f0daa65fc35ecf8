/*
 * Mutable holder filled through setters, like the live-stream parameters but naming a recording
 * instead of a stream choice.
 */
package com.lanvitia.airimos.parameter;

import com.lanvitia.airimos.protocol.VideoRecordInfo;

/**
 * 开启录像参数: the camera, the recording and the stream it is to send.
 */
public class StartReplayParam {
    private String cameraCode;
    /**
     * VideoRecordInfo is the type QueryReplayTask delivers, so a listed recording can be set here
     * directly; null until set.
     */
    private VideoRecordInfo recordInfo;
    /**
     * Bitrate, framerate and resolution stay 0 when not set.
     */
    private int bitrate;
    private int framerate;
    private int resolution;

    public String getCameraCode() {
        return cameraCode;
    }

    public void setCameraCode(String cameraCode) {
        this.cameraCode = cameraCode;
    }

    public VideoRecordInfo getRecordInfo() {
        return recordInfo;
    }

    public void setRecordInfo(VideoRecordInfo recordInfo) {
        this.recordInfo = recordInfo;
    }

    public int getBitrate() {
        return bitrate;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public int getFramerate() {
        return framerate;
    }

    public void setFramerate(int framerate) {
        this.framerate = framerate;
    }

    public int getResolution() {
        return resolution;
    }

    public void setResolution(int resolution) {
        this.resolution = resolution;
    }
}
