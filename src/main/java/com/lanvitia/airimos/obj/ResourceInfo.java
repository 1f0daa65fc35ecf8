package com.lanvitia.airimos.obj;

/**
 * A resource of the platform: its code, name, type (1001: a camera), subtype and whether it is online.
 */
public class ResourceInfo {
    private String resCode;
    private String resName;
    private int resType;
    private int resSubType;
    private boolean isOnline;

    /**
     * QueryResourceTask builds these from a protocol ResInfo, field for field.
     */
    public ResourceInfo(String resCode, String resName, int resType, int resSubType, boolean isOnline) {
        this.resCode = resCode;
        this.resName = resName;
        this.resType = resType;
        this.resSubType = resSubType;
        this.isOnline = isOnline;
    }

    public String getResCode() {
        return resCode;
    }

    public String getResName() {
        return resName;
    }

    public int getResType() {
        return resType;
    }

    public int getResSubType() {
        return resSubType;
    }

    public boolean getIsOnline() {
        return isOnline;
    }
}
