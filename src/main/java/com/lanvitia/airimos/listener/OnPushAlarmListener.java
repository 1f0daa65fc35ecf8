/*
 * Callback for reporting an alarm: the result code and its description.
 */
package com.lanvitia.airimos.listener;

/**
 * 推送告警结果 (0: success).
 */
public interface OnPushAlarmListener {
    void onPushAlarmResult(long result, String resultDesc);
}
