/*
 * Carries the notice list under data, next to the status fields inherited from BaseResp; data
 * stays null until set.
 */
package com.zenvirel.renqiupolice.home.model;

import com.zenvirel.renqiupolice.base.BaseResp;

import java.util.List;

/**
 * Answer of /app/publicNoticeList: the public notices of the home marquees (code 0 is a success).
 */
public class NoticeResult extends BaseResp {
    private List<NoticeItem> data;

    public List<NoticeItem> getData() {
        return data;
    }

    public void setData(List<NoticeItem> data) {
        this.data = data;
    }

    /**
     * One notice: its title and the page path kept with it. Both are plain strings with no checks,
     * and null when not set.
     */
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
