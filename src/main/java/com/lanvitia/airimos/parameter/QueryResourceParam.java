package com.lanvitia.airimos.parameter;

import com.lanvitia.airimos.obj.QueryCondition;

/**
 * 查询设备参数: the organisation (empty: the root), a word the code or name holds, and the page.
 */
public class QueryResourceParam {
    private String orgCode;
    private String keyword;
    private QueryCondition condition;

    /**
     * condition must not be null, because QueryResourceTask reads its page fields without a check.
     */
    public QueryResourceParam(String orgCode, String keyword, QueryCondition condition) {
        this.orgCode = orgCode;
        this.keyword = keyword;
        this.condition = condition;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public String getKeyword() {
        return keyword;
    }

    public QueryCondition getCondition() {
        return condition;
    }
}
