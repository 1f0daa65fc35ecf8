package com.lanvitia.airimos.obj;

/**
 * Which page of a query: from offset, at most limit entries, and whether sub-organisations count too.
 */
public class QueryCondition {
    private int offset;
    private int limit;
    private boolean querySub;

    /**
     * Example: offset 20 and limit 10 ask for the 21st to 30th entries.
     */
    public QueryCondition(int offset, int limit, boolean querySub) {
        this.offset = offset;
        this.limit = limit;
        this.querySub = querySub;
    }

    public int getOffset() {
        return offset;
    }

    public int getLimit() {
        return limit;
    }

    public boolean getQuerySub() {
        return querySub;
    }
}
