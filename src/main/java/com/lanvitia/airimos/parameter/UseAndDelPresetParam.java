/*
 * Immutable holder of a camera and a preset number; DelPresetTask reads both values.
 */
package com.lanvitia.airimos.parameter;

/**
 * 启用或删除预置位参数: the camera and the preset's number.
 */
public class UseAndDelPresetParam {
    private String cameraCode;
    /**
     * No range check is made on the preset number.
     */
    private int presetValue;

    public UseAndDelPresetParam(String cameraCode, int presetValue) {
        this.cameraCode = cameraCode;
        this.presetValue = presetValue;
    }

    public String getCameraCode() {
        return cameraCode;
    }

    public int getPresetValue() {
        return presetValue;
    }
}
