/*
 * Publishes whether a user is logged in, as an OnLine or OffLine value derived from a cached user
 * id. The id comes from setUserID or, each time an observer becomes active, from
 * CommonUtils.getUserId(); a value is published only when the id changes, and any id above zero
 * counts as logged in.
 */
package com.zenvirel.renqiupolice.utils.livedata;

import android.arch.lifecycle.LiveData;
import android.support.annotation.MainThread;

import com.zenvirel.renqiupolice.utils.CommonUtils;

public class UserStateLiveData extends LiveData<UserStateLiveData.UserState> {

    private static UserStateLiveData sInstance;

    /**
     * -1 means no id has been read yet; getUserID then falls back to the stored id.
     */
    private int userID = -1;

        private UserStateLiveData() {

    }

    @MainThread
    public static UserStateLiveData get() {
        // The lazy check is not synchronized, which is why get() is marked for the main thread.
        if (sInstance == null) {
            sInstance = new UserStateLiveData();
        }
        return sInstance;
    }

    public void setUserID(int userID) {
        // Only a change of id publishes, so going from id 5 to id 7 emits OnLine again, while
        // setting 5 twice emits nothing.
        if (this.userID==userID)
            return;
        this.userID = userID;
        setValue(userID>0?UserState.OnLine:UserState.OffLine);
    }

    public int getUserID(){
        return userID < 0 ? CommonUtils.getUserId() : userID;
    }

    @Override
    protected void onActive() {
        // The stored id is read again on each activation, so a login or logout made elsewhere is
        // picked up once an observer returns.
        int userId = CommonUtils.getUserId();
        if(userID != userId){
            userID = userId;
            setValue(userId>0?UserState.OnLine:UserState.OffLine);
        }
    }

    @Override
    protected void onInactive() {

    }

    public enum UserState {
        OnLine(true), OffLine(false);
        public boolean login;
        UserState(boolean login) {
            this.login = login;
        }
    }
}
