/*
 * Callback for setting a preset: the result code and its description.
 */
package com.lanvitia.airimos.listener;

/**
 * 设置预置位结果 (0: success).
 */
public interface OnSetPresetListener {
    void setPresetResult(long result, String resultDesc);
}
