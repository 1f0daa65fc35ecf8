package com.zenvirel.renqiupolice.base;

/**
 * The answer of the server's write calls: code and msg (see BaseResp).
 */
public class BaseInfo extends BaseResp {
}
