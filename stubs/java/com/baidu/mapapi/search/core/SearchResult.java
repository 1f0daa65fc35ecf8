// Stand-in for the Baidu map SDK's SearchResult: the outcome of a search, as the stand-in LBS server
// answered it (NETWORK_ERROR when the server could not be reached or read).
package com.baidu.mapapi.search.core;

import com.alibaba.fastjson.JSONObject;

public class SearchResult {

    public enum ERRORNO {
        NO_ERROR, RESULT_NOT_FOUND, NETWORK_ERROR
    }

    public ERRORNO error;

    /** The error of a stand-in server's answer: its "error" field, NETWORK_ERROR when there is none. */
    protected static ERRORNO errorOf(JSONObject reply) {
        return reply == null || reply.getString("error") == null ? ERRORNO.NETWORK_ERROR : ERRORNO.valueOf(reply.getString("error"));
    }
}
