/*
 * Carries one camera code for a PTZ lock request; LockPtzTask reads it.
 */
package com.lanvitia.airimos.parameter;

/**
 * 云台加锁/解锁参数: the camera.
 */
public class LockPtzParam {
    private String cameraCode;

    public LockPtzParam(String cameraCode) {
        this.cameraCode = cameraCode;
    }

    public String getCameraCode() {
        return cameraCode;
    }
}
