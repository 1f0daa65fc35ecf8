/*
 * Mutable holder for five string fields about a banner entry. Each field has a plain getter and
 * setter with no validation or default, so every field reads null until its setter runs, and any
 * string, including an empty one, is stored as given.
 */
package com.zenvirel.renqiupolice.home.model;

public class BannerListInfo {

    private String pagePath;
    private String areaID;
    private String title;
    private String moduleTypeIDCode;
    private String mediaPath;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getModuleTypeIDCode() {
        return moduleTypeIDCode;
    }

    public void setModuleTypeIDCode(String moduleTypeIDCode) {
        this.moduleTypeIDCode = moduleTypeIDCode;
    }

    public String getPagePath() {
        return pagePath;
    }

    public void setPagePath(String pagePath) {
        this.pagePath = pagePath;
    }

    public String getAreaID() {
        return areaID;
    }

    public void setAreaID(String areaID) {
        this.areaID = areaID;
    }

    public String getMediaPath() {
        return mediaPath;
    }

    public void setMediaPath(String mediaPath) {
        this.mediaPath = mediaPath;
    }
}
