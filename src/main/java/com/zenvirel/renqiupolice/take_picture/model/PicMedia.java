/*
 * Parcelable model of one report image, passed between screens inside a Pic's mediaList. The
 * Parcel constructor reads the URL, width and height in the same order writeToParcel writes them;
 * changing one without the other would mix up the fields.
 */
package com.zenvirel.renqiupolice.take_picture.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One image of a photo report: its address and its size in pixels (floats, so that the screens'
 * height / width is the image's aspect ratio).
 */
public class PicMedia implements Parcelable {
    private String mediaUrl;
    /**
     * When width is 0, a float height / width gives Infinity, or NaN when height is also 0, rather
     * than throwing.
     */
    private float mediaWidth;
    private float mediaHeight;

    public PicMedia() {
    }

    private PicMedia(Parcel in) {
        mediaUrl = in.readString();
        mediaWidth = in.readFloat();
        mediaHeight = in.readFloat();
    }

    /**
     * Pic uses this creator to rebuild its mediaList with createTypedArrayList.
     */
    public static final Creator<PicMedia> CREATOR = new Creator<PicMedia>() {
        @Override
        public PicMedia createFromParcel(Parcel in) {
            return new PicMedia(in);
        }

        @Override
        public PicMedia[] newArray(int size) {
            return new PicMedia[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mediaUrl);
        dest.writeFloat(mediaWidth);
        dest.writeFloat(mediaHeight);
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public float getMediaWidth() {
        return mediaWidth;
    }

    public void setMediaWidth(float mediaWidth) {
        this.mediaWidth = mediaWidth;
    }

    public float getMediaHeight() {
        return mediaHeight;
    }

    public void setMediaHeight(float mediaHeight) {
        this.mediaHeight = mediaHeight;
    }
}
