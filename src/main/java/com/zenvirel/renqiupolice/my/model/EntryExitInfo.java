package com.zenvirel.renqiupolice.my.model;

import com.zenvirel.renqiupolice.base.BaseResp;

/**
 * One entry/exit appointment (/app/userEntryExitInfo): a census appointment's fields, with the
 * state under entryexitStateName; data is null when there is none.
 */
public class EntryExitInfo extends BaseResp {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Inherits every census appointment field and adds only the state name; a change to
     * CensusInfo.DataBean changes this response too.
     */
    public static class DataBean extends CensusInfo.DataBean {
        private String entryexitStateName;

        public String getEntryexitStateName() {
            return entryexitStateName;
        }

        public void setEntryexitStateName(String entryexitStateName) {
            this.entryexitStateName = entryexitStateName;
        }
    }
}
