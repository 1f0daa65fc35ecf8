/*
 * Immutable holder for one PTZ command request, read by PtzCommandTask.
 */
package com.lanvitia.airimos.parameter;

/**
 * 云镜控制参数: the camera, the PTZ command and its speed.
 */
public class PtzCommandParam {
    private String cameraCode;
    /**
     * The command code and speed reach the platform as given, with no range check here.
     */
    private int command;
    private int speed;

    public PtzCommandParam(String cameraCode, int command, int speed) {
        this.cameraCode = cameraCode;
        this.command = command;
        this.speed = speed;
    }

    public String getCameraCode() {
        return cameraCode;
    }

    public int getCommand() {
        return command;
    }

    public int getSpeed() {
        return speed;
    }
}
