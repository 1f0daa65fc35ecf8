/*
 * Holds one session of one user, keyed in Room by idCode and userID. It can be passed between
 * Android components as a Parcelable. The parcel carries the stored fields in a fixed order, and
 * latestMessage is neither stored nor parceled.
 */
package com.zenvirel.renqiupolice.message.model;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

/**
 * A message session (one sender) of a user, with its unread count and latest message.
 */
@Entity(primaryKeys = {"idCode", "userID"})
public class MessageSession implements Parcelable {
    // This field can be null and is not part of the key; the parcel writes it with writeValue, so
    // a null survives the round trip.
    private Long id;
    @NonNull
    private String idCode = "";
    // A boxed key column, so it is marked non-null and defaults to 0 instead of null.
    @NonNull
    private Long userID = 0L;
    private String name;
    private String iconUrl;
    public int unreadCount;
    public long latestMessageID;
    // Room skips this field and writeToParcel leaves it out, so it is null in any copy read back
    // from a parcel.
    @Ignore
    public Message latestMessage;

    public MessageSession() {
    }

    // Reads in exactly the order writeToParcel writes; changing one side without the other shifts
    // every later field.
    protected MessageSession(Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
        idCode = in.readString();
        userID = (Long) in.readValue(Long.class.getClassLoader());
        name = in.readString();
        iconUrl = in.readString();
        // Primitives use readInt and readLong, matching writeInt and writeLong below.
        unreadCount = in.readInt();
        latestMessageID = in.readLong();
    }

    public static final Creator<MessageSession> CREATOR = new Creator<MessageSession>() {
        @Override
        public MessageSession createFromParcel(Parcel in) {
            return new MessageSession(in);
        }

        @Override
        public MessageSession[] newArray(int size) {
            return new MessageSession[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(idCode);
        dest.writeValue(userID);
        dest.writeString(name);
        dest.writeString(iconUrl);
        dest.writeInt(unreadCount);
        dest.writeLong(latestMessageID);
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getIdCode() {
        return idCode;
    }

    public void setIdCode(String idCode) {
        this.idCode = idCode;
    }

    public Long getUserID() {
        return userID;
    }

    public void setUserID(Long userID) {
        this.userID = userID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public long getLatestMessageID() {
        return latestMessageID;
    }

    public void setLatestMessageID(long latestMessageID) {
        this.latestMessageID = latestMessageID;
    }
}
