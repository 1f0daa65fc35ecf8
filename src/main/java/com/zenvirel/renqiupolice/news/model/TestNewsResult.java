package com.zenvirel.renqiupolice.news.model;

import java.util.List;

/**
 * The outside news API's answer: code 200 with the newslist on success.
 */
public class TestNewsResult {
    /**
     * Success is code 200 here, not 0 as in the ranking reply. newslist stays null when the answer
     * lacks it.
     */
    private int code;
    private List<TestNewsBean> newslist;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<TestNewsBean> getNewslist() {
        return newslist;
    }

    public void setNewslist(List<TestNewsBean> newslist) {
        this.newslist = newslist;
    }
}
