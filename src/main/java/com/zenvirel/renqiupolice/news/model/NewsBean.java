package com.zenvirel.renqiupolice.news.model;

/**
 * An article of a news type, as /app/getNewsByType sends it; pictureFlag 1 means it has the image img.
 */
public class NewsBean {
    public String title;
    public String source;
    public String publishTime;
    public int pictureFlag;
    public String img;
    public String pagePath;

    public NewsBean() {
    }

    /**
     * An article of the outside news API: it has an image when picUrl is given.
     */
    public NewsBean(String title, String img, String pagePath, String source, String publishTime) {
        this.title = title;
        this.img = img;
        this.pagePath = pagePath;
        this.source = source;
        this.publishTime = publishTime;
        // Derived from img: null or empty gives 0, and any other text gives 1. For example,
        // "a.jpg" gives 1.
        this.pictureFlag = img == null || img.isEmpty() ? 0 : 1;
    }
}
