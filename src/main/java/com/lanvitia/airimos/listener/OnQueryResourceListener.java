/*
 * Callback for one page of resources: the result code, its description and the resources, already
 * converted to ResourceInfo.
 */
package com.lanvitia.airimos.listener;

import com.lanvitia.airimos.obj.ResourceInfo;

import java.util.List;

/**
 * 查询设备结果 (0: success).
 */
public interface OnQueryResourceListener {
    void onQueryResourceResult(long result, String resultDesc, List<ResourceInfo> resultList);
}
