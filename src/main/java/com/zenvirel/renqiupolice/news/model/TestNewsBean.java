/*
 * Holds five string fields with plain getters and setters. Nothing is checked or converted, so
 * ctime keeps whatever text form it arrives in.
 */
package com.zenvirel.renqiupolice.news.model;

/**
 * An article of the outside news API's newslist.
 */
public class TestNewsBean {
    private String title;
    private String picUrl;
    private String url;
    private String description;
    /**
     * Kept as text, not as a Date.
     */
    private String ctime;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }
}
