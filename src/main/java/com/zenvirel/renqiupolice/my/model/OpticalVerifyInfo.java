package com.zenvirel.renqiupolice.my.model;

import java.util.List;

/**
 * One optical-fibre pre-check (/app/queryFDDIPretrialDetail): its state, when it was filed, the
 * reply (null while there is none) and the materials' pictures.
 */
public class OpticalVerifyInfo {
    /**
     * Not a BaseResp: this model carries no response code or message.
     */
    public String stateName;
    public String createTimeLabel;
    public String replyContent;
    public List<String> mediaPaths;
}
