/*
 * Holds a count plus a list of DataBean entries, on top of whatever BaseResp supplies. DataBean is
 * a flat record of one case item: numeric timestamps kept beside separate text labels, integer
 * flags, IDs, names and text bodies, each reached through a plain getter and setter. Nothing here
 * validates, derives or links values, so every field keeps exactly what was set, and unset fields
 * stay at Java defaults (0 for numbers, null for references). Both classes implement Serializable,
 * so the object and its list can pass through Java serialization together.
 */
package com.zenvirel.renqiupolice.home.model;

import com.zenvirel.renqiupolice.base.BaseResp;

import java.io.Serializable;
import java.util.List;

/**
 * Fields inherited from BaseResp are serialized only if BaseResp itself implements Serializable.
 * Otherwise serialization skips them, and reading an object back needs an accessible no-arg
 * constructor on BaseResp.
 */
public class DetectionInfo extends BaseResp implements Serializable {

    /**
     * count is stored independently of data, and nothing here keeps it equal to data.size(). A
     * caller may see a count of 10 with a list of 3, or a count of 0 with null data.
     */
    private int count;
    /**
     * Null until setData is called, so callers that iterate should check for null first. Every
     * element must be Serializable for the whole object to serialize, which DataBean satisfies.
     */
    private List<DataBean> data;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Returns the field's own list reference, so adding or removing items through it changes this
     * object's state.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the passed reference without copying it, so later edits to the caller's list show up
     * here.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * No serialVersionUID is declared, so Java computes one from the class shape, private fields
     * included. Adding, removing or retyping a field makes previously serialized instances fail to
     * read back with InvalidClassException.
     */
    public static class DataBean implements Serializable {

        private int solveCaseID;
        private String url;
        private int processUnitID;
        private String processUnitName;
        /**
         * createTime, distTime, endCaseTime and publishTime are longs stored as given. Their label
         * counterparts are separate Strings that nothing here derives from them, so setting a time
         * leaves its label unchanged.
         */
        private long createTime;
        /**
         * deleteTime is declared as Object, as are deleteOpinion, deleteTimeLabel, h5Content,
         * endCaseUserID and deleteUserID, so it accepts a value of any type. Callers must check
         * with instanceof before casting. A value that is not Serializable makes serializing the
         * bean fail with NotSerializableException.
         */
        private Object deleteTime;
        /**
         * The int flags (publishFlag, endCaseFlag, pictureFlag, validFlag, distFlag) read 0 when
         * never set, and no setter limits them to particular values.
         */
        private int publishFlag;
        private int endCaseFlag;
        private Object deleteOpinion;
        private String createTimeLabel;
        private Object deleteTimeLabel;
        private String endCaseTimeLabel;
        private Object h5Content;
        private int distUserID;
        private String summary;
        private Object endCaseUserID;
        private long distTime;
        private int pictureFlag;
        private String createUserName;
        private String distTimeLabel;
        private int createUserID;
        private int validFlag;
        private int distFlag;
        private String title;
        /**
         * showOrder is a plain int, and nothing in this class sorts by it or checks it for
         * uniqueness.
         */
        private int showOrder;
        private String distUserName;
        private long endCaseTime;
        private String content;
        private long publishTime;
        private String publishTimeLabel;
        private Object deleteUserID;

        public int getValidFlag() {
            return validFlag;
        }

        public void setValidFlag(int validFlag) {
            this.validFlag = validFlag;
        }

        public Object getDeleteTimeLabel() {
            return deleteTimeLabel;
        }

        public void setDeleteTimeLabel(Object deleteTimeLabel) {
            this.deleteTimeLabel = deleteTimeLabel;
        }

        public String getCreateUserName() {
            return createUserName;
        }

        public void setCreateUserName(String createUserName) {
            this.createUserName = createUserName;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getPublishFlag() {
            return publishFlag;
        }

        public void setPublishFlag(int publishFlag) {
            this.publishFlag = publishFlag;
        }

        public String getCreateTimeLabel() {
            return createTimeLabel;
        }

        public void setCreateTimeLabel(String createTimeLabel) {
            this.createTimeLabel = createTimeLabel;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getPictureFlag() {
            return pictureFlag;
        }

        public void setPictureFlag(int pictureFlag) {
            this.pictureFlag = pictureFlag;
        }

        public int getDistFlag() {
            return distFlag;
        }

        public void setDistFlag(int distFlag) {
            this.distFlag = distFlag;
        }

        public String getPublishTimeLabel() {
            return publishTimeLabel;
        }

        public void setPublishTimeLabel(String publishTimeLabel) {
            this.publishTimeLabel = publishTimeLabel;
        }

        public String getDistUserName() {
            return distUserName;
        }

        public void setDistUserName(String distUserName) {
            this.distUserName = distUserName;
        }
        public int getSolveCaseID() {
            return solveCaseID;
        }

        public void setSolveCaseID(int solveCaseID) {
            this.solveCaseID = solveCaseID;
        }

        public String getProcessUnitName() {
            return processUnitName;
        }

        public void setProcessUnitName(String processUnitName) {
            this.processUnitName = processUnitName;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public long getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(long publishTime) {
            this.publishTime = publishTime;
        }

        public int getCreateUserID() {
            return createUserID;
        }

        public void setCreateUserID(int createUserID) {
            this.createUserID = createUserID;
        }

        public int getDistUserID() {
            return distUserID;
        }

        public void setDistUserID(int distUserID) {
            this.distUserID = distUserID;
        }

        public String getEndCaseTimeLabel() {
            return endCaseTimeLabel;
        }

        public void setEndCaseTimeLabel(String endCaseTimeLabel) {
            this.endCaseTimeLabel = endCaseTimeLabel;
        }

        public int getEndCaseFlag() {
            return endCaseFlag;
        }

        public void setEndCaseFlag(int endCaseFlag) {
            this.endCaseFlag = endCaseFlag;
        }

        public Object getDeleteOpinion() {
            return deleteOpinion;
        }

        public void setDeleteOpinion(Object deleteOpinion) {
            this.deleteOpinion = deleteOpinion;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getProcessUnitID() {
            return processUnitID;
        }

        public void setProcessUnitID(int processUnitID) {
            this.processUnitID = processUnitID;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public Object getDeleteTime() {
            return deleteTime;
        }

        public void setDeleteTime(Object deleteTime) {
            this.deleteTime = deleteTime;
        }

        public Object getH5Content() {
            return h5Content;
        }

        public void setH5Content(Object h5Content) {
            this.h5Content = h5Content;
        }

        public long getDistTime() {
            return distTime;
        }

        public void setDistTime(long distTime) {
            this.distTime = distTime;
        }
        /**
         * deleteUserID is an Object while createUserID is an int, so an unset deleting user reads
         * as null but an unset creating user reads as 0.
         */
        public Object getDeleteUserID() {
            return deleteUserID;
        }

        public void setDeleteUserID(Object deleteUserID) {
            this.deleteUserID = deleteUserID;
        }

        public int getShowOrder() {
            return showOrder;
        }

        public void setShowOrder(int showOrder) {
            this.showOrder = showOrder;
        }

        public long getEndCaseTime() {
            return endCaseTime;
        }

        public void setEndCaseTime(long endCaseTime) {
            this.endCaseTime = endCaseTime;
        }

        public String getDistTimeLabel() {
            return distTimeLabel;
        }

        public void setDistTimeLabel(String distTimeLabel) {
            this.distTimeLabel = distTimeLabel;
        }

        /**
         * endCaseUserID is an Object while endCaseTime is a primitive long, so an unset end-case
         * user reads as null but an unset end-case time reads as 0.
         */
        public Object getEndCaseUserID() {
            return endCaseUserID;
        }

        public void setEndCaseUserID(Object endCaseUserID) {
            this.endCaseUserID = endCaseUserID;
        }
    }
}
