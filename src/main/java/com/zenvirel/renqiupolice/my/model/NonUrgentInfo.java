/*
 * Holds one non-urgent report as three parts under data: nonUrgent with the report's own fields,
 * nonUrgentMedia with two picture lists, and recentReply. Each part is a separate nested bean, so
 * a reader walks data, then the part, then its fields. Every level must be checked for null,
 * because unset references stay null. The beans only store and return values and carry no checks
 * or conversions.
 */
package com.zenvirel.renqiupolice.my.model;

import com.zenvirel.renqiupolice.base.BaseResp;

import java.util.List;

/**
 * One non-urgent report (/app/getNonUrgentAllById): the report, its pictures and the latest
 * reply (null while there is none).
 */
public class NonUrgentInfo extends BaseResp {
    /**
     * Null until setData is called; getData returns the reference as it is.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Groups the three parts, and each one is an independent reference, so one can be null while
     * the others are set.
     */
    public static class DataBean {
        private NonUrgentBean nonUrgent;
        private NonUrgentMediaBean nonUrgentMedia;
        private RecentReplyBean recentReply;

        public NonUrgentBean getNonUrgent() {
            return nonUrgent;
        }

        public void setNonUrgent(NonUrgentBean nonUrgent) {
            this.nonUrgent = nonUrgent;
        }

        public NonUrgentMediaBean getNonUrgentMedia() {
            return nonUrgentMedia;
        }

        public void setNonUrgentMedia(NonUrgentMediaBean nonUrgentMedia) {
            this.nonUrgentMedia = nonUrgentMedia;
        }

        public RecentReplyBean getRecentReply() {
            return recentReply;
        }

        public void setRecentReply(RecentReplyBean recentReply) {
            this.recentReply = recentReply;
        }

        /**
         * The report's form fields are all text except victimGender, which is a numeric code.
         */
        public static class NonUrgentBean {
            private String victimName;
            /**
             * The ID card number is kept as text, so leading zeros or a trailing letter survive
             * unchanged.
             */
            private String victimIDCard;
            /**
             * 1: male.
             */
            private int victimGender;
            /**
             * The phone number is likewise kept as unaltered text.
             */
            private String phone;
            private String goodsTypeName;
            /**
             * The loss time is server text and is not parsed here.
             */
            private String loseTime;
            private String address;
            private String goodsBrand;
            private String remark;

            public String getVictimName() {
                return victimName;
            }

            public void setVictimName(String victimName) {
                this.victimName = victimName;
            }

            public String getVictimIDCard() {
                return victimIDCard;
            }

            public void setVictimIDCard(String victimIDCard) {
                this.victimIDCard = victimIDCard;
            }

            /**
             * Returns the raw code, not a label; mapping 1 to male is left to the caller.
             */
            public int getVictimGender() {
                return victimGender;
            }

            public void setVictimGender(int victimGender) {
                this.victimGender = victimGender;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getGoodsTypeName() {
                return goodsTypeName;
            }

            public void setGoodsTypeName(String goodsTypeName) {
                this.goodsTypeName = goodsTypeName;
            }

            public String getLoseTime() {
                return loseTime;
            }

            public void setLoseTime(String loseTime) {
                this.loseTime = loseTime;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getGoodsBrand() {
                return goodsBrand;
            }

            public void setGoodsBrand(String goodsBrand) {
                this.goodsBrand = goodsBrand;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }
        }

        /**
         * Keeps goods pictures and place pictures in two separate lists whose element types differ
         * only in name. Each element holds a single path, so a caller that wants every picture has
         * to read both lists.
         */
        public static class NonUrgentMediaBean {
            /**
             * Either list stays null until set, so check it before iterating.
             */
            private List<NuMediaGoodPicsBean> nuMediaGoodPics;
            private List<NuMediaPlacePicsBean> nuMediaPlacePics;

            public List<NuMediaGoodPicsBean> getNuMediaGoodPics() {
                return nuMediaGoodPics;
            }

            public void setNuMediaGoodPics(List<NuMediaGoodPicsBean> nuMediaGoodPics) {
                this.nuMediaGoodPics = nuMediaGoodPics;
            }

            public List<NuMediaPlacePicsBean> getNuMediaPlacePics() {
                return nuMediaPlacePics;
            }

            public void setNuMediaPlacePics(List<NuMediaPlacePicsBean> nuMediaPlacePics) {
                this.nuMediaPlacePics = nuMediaPlacePics;
            }

            public static class NuMediaGoodPicsBean {
                /**
                 * One picture path, stored as given.
                 */
                private String meidaPath;

                public String getMeidaPath() {
                    return meidaPath;
                }

                public void setMeidaPath(String meidaPath) {
                    this.meidaPath = meidaPath;
                }
            }

            public static class NuMediaPlacePicsBean {
                /**
                 * Has the same single-path shape as the goods picture, kept as its own class for
                 * the place pictures.
                 */
                private String meidaPath;

                public String getMeidaPath() {
                    return meidaPath;
                }

                public void setMeidaPath(String meidaPath) {
                    this.meidaPath = meidaPath;
                }
            }
        }

        /**
         * Only the reply text is kept; there are no author or time fields here.
         */
        public static class RecentReplyBean {
            private String replyContent;

            public String getReplyContent() {
                return replyContent;
            }

            public void setReplyContent(String replyContent) {
                this.replyContent = replyContent;
            }
        }
    }
}
