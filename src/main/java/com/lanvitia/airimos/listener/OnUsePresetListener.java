/*
 * Callback for moving a camera to a preset: the result code and its description.
 */
package com.lanvitia.airimos.listener;

/**
 * 启用预置位结果 (0: success).
 */
public interface OnUsePresetListener {
    void usePresetResult(long result, String resultDesc);
}
