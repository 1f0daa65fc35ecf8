/*
 * Immutable holder of the camera whose presets QueryPresetTask lists.
 */
package com.lanvitia.airimos.parameter;

/**
 * 查询预置位参数: the camera.
 */
public class QueryPresetParam {
    private String cameraCode;

    public QueryPresetParam(String cameraCode) {
        this.cameraCode = cameraCode;
    }

    public String getCameraCode() {
        return cameraCode;
    }
}
