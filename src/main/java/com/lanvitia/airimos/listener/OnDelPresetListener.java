/*
 * Callback for deleting a preset: the result code and its description.
 */
package com.lanvitia.airimos.listener;

/**
 * 删除预置位结果 (0: success).
 */
public interface OnDelPresetListener {
    void delPresetResult(long result, String resultDesc);
}
