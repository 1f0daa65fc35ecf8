package com.lanvitia.airimos.parameter;

/**
 * 录像查询参数: the camera and the time span (yyyy-MM-dd HH:mm:ss) its recordings overlap.
 */
public class QueryReplayParam {
    private String cameraCode;
    private String beginTime;
    private String endTime;

    /**
     * Both times use yyyy-MM-dd HH:mm:ss and are sent as written.
     */
    public QueryReplayParam(String cameraCode, String beginTime, String endTime) {
        this.cameraCode = cameraCode;
        this.beginTime = beginTime;
        this.endTime = endTime;
    }

    public String getCameraCode() {
        return cameraCode;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
