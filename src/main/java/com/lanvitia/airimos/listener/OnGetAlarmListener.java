/*
 * Callback for listing alarms: the result code, its description and the list of alarms found.
 */
package com.lanvitia.airimos.listener;

import com.lanvitia.airimos.protocol.AlarmInfo;

import java.util.List;

/**
 * 获取告警结果 (0: success).
 */
public interface OnGetAlarmListener {
    void onGetAlarmResult(long result, String resultDesc, List<AlarmInfo> resultList);
}
