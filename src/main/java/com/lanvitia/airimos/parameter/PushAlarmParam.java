/*
 * Immutable input for reporting an alarm; PushAlarmMessageTask turns it into an AlarmInfo.
 */
package com.lanvitia.airimos.parameter;

/**
 * 推送告警参数: the camera, the alarm's type, description and time.
 */
public class PushAlarmParam {
    private String cameraCode;
    private int alarmType;
    private String alarmDesc;
    /**
     * The time stays a string: no format is checked here, and it goes to the platform unchanged.
     */
    private String alarmTime;

    public PushAlarmParam(String cameraCode, int alarmType, String alarmDesc, String alarmTime) {
        this.cameraCode = cameraCode;
        this.alarmType = alarmType;
        this.alarmDesc = alarmDesc;
        this.alarmTime = alarmTime;
    }

    public String getCameraCode() {
        return cameraCode;
    }

    public int getAlarmType() {
        return alarmType;
    }

    public String getAlarmDesc() {
        return alarmDesc;
    }

    public String getAlarmTime() {
        return alarmTime;
    }
}
