/*
 * Immutable menu entry that can travel in an Intent as a Parcelable. writeToParcel writes icon,
 * name, target and the flag as a byte, in that order. The Parcel constructor reads them back in
 * the same order, so the two must change together. CREATOR rebuilds single entries and arrays of
 * them, as getParcelableArrayListExtra does in the list screen.
 */
package com.zenvirel.renqiupolice.widget.simple_function_list;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.DrawableRes;

/**
 * One entry of a function list menu: icon, name, and its target, a web page (isUrl) or a route.
 */
public class SimpleFunction implements Parcelable {
    @DrawableRes
    public final int icon;
    public final String name;
    public final String target;
    public final boolean isUrl;

    public SimpleFunction(@DrawableRes int icon, String name, String target, boolean isUrl) {
        this.icon = icon;
        this.name = name;
        this.target = target;
        this.isUrl = isUrl;
    }

    protected SimpleFunction(Parcel in) {
        icon = in.readInt();
        name = in.readString();
        target = in.readString();
        // Any non-zero byte reads as true; writeToParcel writes only 1 or 0.
        isUrl = in.readByte() != 0;
    }

    public static final Creator<SimpleFunction> CREATOR = new Creator<SimpleFunction>() {
        @Override
        public SimpleFunction createFromParcel(Parcel in) {
            return new SimpleFunction(in);
        }

        @Override
        public SimpleFunction[] newArray(int size) {
            return new SimpleFunction[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 declares that the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(icon);
        dest.writeString(name);
        dest.writeString(target);
        dest.writeByte((byte) (isUrl ? 1 : 0));
    }
}
