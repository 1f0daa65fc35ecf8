/*
 * Model of a photo report that travels between screens as a Parcelable. The Parcel constructor
 * reads the fields in exactly the order writeToParcel writes them, so adding or moving a field
 * means changing both in the same way. The helpers turn raw codes into meanings: isProblem tests
 * the category string, approved and approveStateText map the review code, and isLike maps the like
 * flag.
 */
package com.zenvirel.renqiupolice.take_picture.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.List;

/**
 * A photo report (随手拍): its text, images, place and time, its category (pictureType: beauty,
 * warning, or report for a problem the police handle), its review state, and its likes and
 * comments as the asking user sees them.
 */
public class Pic implements Parcelable {
    /**
     * The category value that marks a report for police handling; isProblem compares it
     * case-sensitively.
     */
    private static final String TYPE_PROBLEM = "report";
    private static final int APPROVED = 1;
    private static final int REJECTED = 2;

    private long takeAPictureId;
    private String pictureType;
    private String content;
    private String address;
    private Date createTime;
    /** 0 under review, 1 approved, 2 rejected. */
    private int approveState;
    private List<PicMedia> mediaList;
    /** 1 when the asking user likes it. */
    private int isLike;
    private int likeCount;
    private int commentCount;

    public Pic() {
    }

    private Pic(Parcel in) {
        takeAPictureId = in.readLong();
        pictureType = in.readString();
        content = in.readString();
        address = in.readString();
        // createTime goes through Java serialization, so a null Date comes back out as null.
        createTime = (Date) in.readSerializable();
        approveState = in.readInt();
        // Rebuilt with PicMedia.CREATOR; this pairs with writeTypedList in writeToParcel, which
        // must be given the same element type.
        mediaList = in.createTypedArrayList(PicMedia.CREATOR);
        isLike = in.readInt();
        likeCount = in.readInt();
        commentCount = in.readInt();
    }

    public static final Creator<Pic> CREATOR = new Creator<Pic>() {
        @Override
        public Pic createFromParcel(Parcel in) {
            return new Pic(in);
        }

        @Override
        public Pic[] newArray(int size) {
            return new Pic[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(takeAPictureId);
        dest.writeString(pictureType);
        dest.writeString(content);
        dest.writeString(address);
        dest.writeSerializable(createTime);
        dest.writeInt(approveState);
        // writeTypedList writes a null list as a marker, and createTypedArrayList reads that
        // marker back as null.
        dest.writeTypedList(mediaList);
        dest.writeInt(isLike);
        dest.writeInt(likeCount);
        dest.writeInt(commentCount);
    }

    public boolean isProblem() {
        // A null pictureType gives false rather than throwing, because the constant is the
        // receiver of equals.
        return TYPE_PROBLEM.equals(pictureType);
    }

    public boolean approved() {
        return approveState == APPROVED;
    }

    public String approveStateText() {
        // Rejected is tested first, then approved. Every other code, 0 or an unknown value, reads
        // as 审核中.
        return approveState == REJECTED ? "审核未通过" : approved() ? "已审核" : "审核中";
    }

    public boolean isLike() {
        // Any value other than 1 counts as not liked.
        return isLike == 1;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public long getTakeAPictureId() {
        return takeAPictureId;
    }

    public void setTakeAPictureId(long takeAPictureId) {
        this.takeAPictureId = takeAPictureId;
    }

    public void setPictureType(String pictureType) {
        this.pictureType = pictureType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setApproveState(int approveState) {
        this.approveState = approveState;
    }

    public List<PicMedia> getMediaList() {
        return mediaList;
    }

    public void setMediaList(List<PicMedia> mediaList) {
        this.mediaList = mediaList;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }
}
