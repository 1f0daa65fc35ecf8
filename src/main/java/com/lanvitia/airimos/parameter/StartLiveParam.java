/*
 * Mutable holder filled through setters; any field left unset keeps the Java default.
 */
package com.lanvitia.airimos.parameter;

/**
 * 开启直播参数: the camera and the stream it is to send.
 */
public class StartLiveParam {
    /**
     * Null until setCameraCode is called.
     */
    private String cameraCode;
    /**
     * False until setUseSecondStream is called.
     */
    private boolean useSecondStream;
    /**
     * Bitrate, framerate and resolution stay 0 when not set; nothing here defines their units or
     * checks their ranges.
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

    public boolean getUseSecondStream() {
        return useSecondStream;
    }

    public void setUseSecondStream(boolean useSecondStream) {
        this.useSecondStream = useSecondStream;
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
