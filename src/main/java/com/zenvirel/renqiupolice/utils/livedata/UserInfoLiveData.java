/*
 * Keeps the logged-in user's profile as one shared observable value, driven by login state and
 * network connectivity. A login change from UserStateLiveData either clears the value or starts
 * refreshUserInfo, and regained connectivity retries a refresh that is still marked stale.
 * refreshUserInfo asks the server when the network is up and stores the answer in Room on the IO
 * pool; when it is down, it reads the cached row for the user and marks it offline. Two atomic
 * flags are shared by every path: invalidData says the value still needs a server refresh, and
 * loading keeps requests from overlapping.
 */
package com.zenvirel.renqiupolice.utils.livedata;

import android.arch.lifecycle.MediatorLiveData;

import com.zenvirel.renqiupolice.ApiConfig;
import com.zenvirel.renqiupolice.api.OkHttpUtils;
import com.zenvirel.renqiupolice.api.Result;
import com.zenvirel.renqiupolice.api.callback.CommonResponseCallback;
import com.zenvirel.renqiupolice.base.model.UserInfo;
import com.zenvirel.renqiupolice.base.model.dao.UserInfoDao;
import com.zenvirel.renqiupolice.utils.LogUtils;
import com.zenvirel.renqiupolice.utils.NetUtil;
import com.zenvirel.renqiupolice.utils.ThreadM;
import com.zenvirel.renqiupolice.utils.room.RoomUtil;

import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Call;
import okhttp3.Request;

public class UserInfoLiveData extends MediatorLiveData<UserInfo> {

    private final UserInfoDao userInfoDao;

    /**
     * Set at the start of every refresh attempt and cleared only by a server response with data or
     * by logout, so an offline or failed attempt is retried on reconnect or in onActive.
     */
    private final AtomicBoolean invalidData = new AtomicBoolean(false);
    /**
     * On the network path onBefore sets this and onAfter clears it; on the offline path it wraps
     * the DAO read.
     */
    private final AtomicBoolean loading = new AtomicBoolean(false);

    
    private UserInfoLiveData() {
        userInfoDao = RoomUtil.db().userInfoDao();
        addSource(UserStateLiveData.get(), userState -> {
            if (!userState.login) {
                // Clearing the stale flag on logout stops reconnects and onActive from fetching
                // for a user who is gone.
                setValue(null);
                invalidData.set(false);
            } else {

                refreshUserInfo();
            }
        });

        addSource(ConnectivityLiveData.get(), networkState -> {
            if (networkState.connecting && invalidData.get()) {
                refreshUserInfo();
            }
        });
        
        
    }

    public static UserInfoLiveData get() {
        return UserInfoLiveData.Holder.instance;
    }

    private void refreshUserInfo() {
        int uid = UserStateLiveData.get().getUserID();
        // Nothing happens without a positive user id or while a load is running, so repeated
        // triggers during one request are dropped.
        if (uid <= 0 || loading.get()) return;
        // Marked stale before the outcome is known, so only a successful response below can clear
        // it.
        invalidData.set(true);
        if (NetUtil.getState().connecting) {
            OkHttpUtils.postString().url(ApiConfig.QUERYUSER)
                    .addParams("userId", String.valueOf(uid))
                    .build()
                    .execute(new CommonResponseCallback<Result<UserInfo>>() {
                        @Override
                        public void onBefore(Request request, int id) {
                            loading.set(true);
                        }

                        @Override
                        public void onResponse(Result<UserInfo> response, int id) {
                            super.onResponse(response, id);
                            if (response.success()) {
                                if (response.data != null) {
                                    UserInfo userInfo = response.data;
                                    // Server data is flagged online, while the cached copy read
                                    // below is flagged offline.
                                    userInfo.online = true;
                                    setValue(userInfo);
                                    invalidData.set(false);

                                    // The Room insert runs on the IO pool to stay off the calling
                                    // thread; the cached row then serves the offline path later.
                                    ThreadM.io().execute(() -> userInfoDao.insert(userInfo));
                                }
                            }
                        }

                        @Override
                        public void onAfter(int id) {
                            loading.set(false);
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            super.onError(call, e, id);
                        }
                    });
        } else {
            // When offline and the shown value already belongs to this user (for example uid 42
            // with userId 42), there is nothing newer to read from the cache.
            if (this.getValue() != null && this.getValue().userId == uid) {

                return;
            }
            ThreadM.io().execute(() -> {
                // Checked again on the IO thread, since another load may have started after the
                // task was queued.
                if (loading.get()) return;
                try {
                    loading.set(true);
                    UserInfo userInfo = userInfoDao.get(uid);
                    if (userInfo != null) {
                        userInfo.online = false;
                        // postValue is used because this runs on a background thread, where
                        // setValue is not allowed.
                        postValue(userInfo);
                    }
                } catch (Exception e) {
                    LogUtils.e(e);
                } finally {
                    loading.set(false);
                }
            });
        }
    }

    /**
     * Runs through the same guards, so the call is ignored while a load is in progress or no user
     * id is known.
     */
    public void notifyUserInfoChanged() {
        refreshUserInfo();
    }

    @Override
    protected void onActive() {
        super.onActive();
        // Observers coming back retry only a refresh that never succeeded, not every time.
        if (invalidData.get()) {
            refreshUserInfo();
        }
    }

    /**
     * The instance is created when get() first loads this class, and the JVM makes that creation
     * happen once.
     */
    private static class Holder {
        private static UserInfoLiveData instance = new UserInfoLiveData();
    }
}
