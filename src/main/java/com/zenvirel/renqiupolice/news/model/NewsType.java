/*
 * Holds one news category, a display name and an id code, and can be passed through an Android
 * Parcel. writeToParcel writes the name and then the id. The private Parcel constructor, used by
 * CREATOR, reads them back in that same order. Changing the order on only one side would swap the
 * two fields.
 */
package com.zenvirel.renqiupolice.news.model;

import android.os.Parcel;
import android.os.Parcelable;

public class NewsType implements Parcelable {
    /**
     * 种类名称
     */
    public String articleTypeName;
    /**
     * 种类ID
     */
    public String idCode;

    public NewsType() {
    }

    public NewsType(String articleTypeName, String idCode) {
        this.articleTypeName = articleTypeName;
        this.idCode = idCode;
    }

    /**
     * The read order must match the write order in writeToParcel: name first, then id.
     */
    private NewsType(Parcel in) {
        articleTypeName = in.readString();
        idCode = in.readString();
    }

    public static final Creator<NewsType> CREATOR = new Creator<NewsType>() {
        @Override
        public NewsType createFromParcel(Parcel in) {
            return new NewsType(in);
        }

        @Override
        public NewsType[] newArray(int size) {
            return new NewsType[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only two strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(articleTypeName);
        dest.writeString(idCode);
    }

    public void setArticleTypeName(String articleTypeName) {
        this.articleTypeName = articleTypeName;
    }

    public void setIdCode(String idCode) {
        this.idCode = idCode;
    }
}
