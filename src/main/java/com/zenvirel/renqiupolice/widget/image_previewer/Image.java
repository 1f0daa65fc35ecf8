/*
 * Holds one picture's source (a resource ID, a path or URL, and a thumbnail URL) along with file
 * and GIF flags. It flattens to and from a Parcel so lists of images can be sent in intents.
 */
package com.zenvirel.renqiupolice.widget.image_previewer;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *  用来表示一张图片的类，主要包含网格界面显示和大图预览时的所需的各种信息
 */
public class Image implements Parcelable {
    //用于在大图预览时，传入本地的图片的resID
    public int resID;
    public String path;
    public String thumbUrl;

    //是否是本地文件
    public boolean isFile = false;
    //是否是gif图片
    public boolean isGif = false;

    public Image() {

    }

    /**
     * Fields are read in exactly the order writeToParcel writes them: an int, two strings, then
     * two flag bytes. Changing one order without the other garbles every field after it.
     */
    protected Image(Parcel in) {
        resID = in.readInt();
        path = in.readString();
        thumbUrl = in.readString();
        isFile = in.readByte() != 0;
        isGif = in.readByte() != 0;
    }

    public Image(String path) {
        this.path = path;
    }

    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(resID);
        dest.writeString(path);
        dest.writeString(thumbUrl);
        // Booleans are written as a 1 or 0 byte, and the reader treats any nonzero byte as true.
        dest.writeByte((byte) (isFile ? 1 : 0));
        dest.writeByte((byte) (isGif ? 1 : 0));
    }
}
