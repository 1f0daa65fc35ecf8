package com.zenvirel.renqiupolice.home.model;

import java.util.List;

/**
 * Answer of /app/publicNoticeList: the public notices of the home marquees (code 0 is a success).
 */
public class NoticeResult {
    private int code;
    private String msg;
    private List<NoticeItem> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<NoticeItem> getData() {
        return data;
    }

    public void setData(List<NoticeItem> data) {
        this.data = data;
    }

    public static class NoticeItem {
        private String title;
        private String pagePath;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPagePath() {
            return pagePath;
        }

        public void setPagePath(String pagePath) {
            this.pagePath = pagePath;
        }
    }
}
