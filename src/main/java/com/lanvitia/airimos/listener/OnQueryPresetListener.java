/*
 * Callback for listing a camera's presets: the result code, its description and the presets found.
 */
package com.lanvitia.airimos.listener;

import com.lanvitia.airimos.protocol.PresetInfo;

import java.util.List;

/**
 * 查询预置位结果 (0: success).
 */
public interface OnQueryPresetListener {
    void queryPresetResult(long result, String resultDesc, List<PresetInfo> resultList);
}
