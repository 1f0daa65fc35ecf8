/*
 * Immutable holder for setting a preset: set once in the constructor, then only read through
 * getters.
 */
package com.lanvitia.airimos.parameter;

/**
 * 设置预置位参数: the camera, the preset's number and its description.
 */
public class SetPresetParam {
    private String cameraCode;
    /**
     * No range check is made on the preset number here.
     */
    private int presetValue;
    private String presetDesc;

    public SetPresetParam(String cameraCode, int presetValue, String presetDesc) {
        this.cameraCode = cameraCode;
        this.presetValue = presetValue;
        this.presetDesc = presetDesc;
    }

    public String getCameraCode() {
        return cameraCode;
    }

    public int getPresetValue() {
        return presetValue;
    }

    public String getPresetDesc() {
        return presetDesc;
    }
}
