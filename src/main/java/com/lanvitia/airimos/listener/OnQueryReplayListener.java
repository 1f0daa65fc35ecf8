/*
 * Callback for listing recordings in a time span: the result code, its description and the
 * recordings found.
 */
package com.lanvitia.airimos.listener;

import com.lanvitia.airimos.protocol.VideoRecordInfo;

import java.util.List;

/**
 * 查询录像结果 (0: success).
 */
public interface OnQueryReplayListener {
    void onQueryReplayResult(long result, String resultDesc, List<VideoRecordInfo> resultList);
}
