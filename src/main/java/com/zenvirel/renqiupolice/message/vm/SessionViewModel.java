/*
 * Keeps the per-user list of message sessions and sends session actions to the server. switchUser
 * builds sessionList from the Room session table; on the io thread it attaches each session's
 * latest message, drops sessions that have none and sorts them newest first. load replaces the
 * cached sessions with the server's list, which makes the session query emit again. delAllMessage
 * and readAll call the server and change Room only when it reports success. switchUser must run
 * before getSessionList returns anything but null.
 */
package com.zenvirel.renqiupolice.message.vm;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;
import android.support.annotation.NonNull;

import com.zenvirel.renqiupolice.ApiConfig;
import com.zenvirel.renqiupolice.api.OkHttpUtils;
import com.zenvirel.renqiupolice.api.Result;
import com.zenvirel.renqiupolice.api.callback.CommonResponseCallback;
import com.zenvirel.renqiupolice.message.model.MessageSession;
import com.zenvirel.renqiupolice.message.model.dao.MessageDao;
import com.zenvirel.renqiupolice.message.model.dao.MessageSessionDao;
import com.zenvirel.renqiupolice.utils.LogUtils;
import com.zenvirel.renqiupolice.utils.NetUtil;
import com.zenvirel.renqiupolice.utils.ThreadM;
import com.zenvirel.renqiupolice.utils.livedata.UserStateLiveData;
import com.zenvirel.renqiupolice.utils.room.RoomUtil;

import java.util.Collections;
import java.util.List;

import okhttp3.Call;

public class SessionViewModel extends AndroidViewModel {
    private final MessageSessionDao sessionDao;
    private final MessageDao messageDao;
    /**
     * Null until switchUser runs with a logged-in user, and set back to null when there is no
     * user.
     */
    private LiveData<List<MessageSession>> sessionList;

    public void switchUser(LifecycleOwner owner) {
        long userID = UserStateLiveData.get().getUserID();
        // A userID above 0 counts as logged in.
        if (userID >0) {
            // switchMap reruns the block each time the session query emits, so every table change
            // produces a freshly enriched list.
            sessionList = Transformations.switchMap(sessionDao.getAll(userID), sessions -> {
                MutableLiveData<List<MessageSession>> data = new MutableLiveData<>();
                ThreadM.io().execute(() -> {
                    try {
                        // Iterates backwards, so removing index i does not shift the sessions
                        // still to be visited.
                        for (int i = sessions.size() - 1; i >= 0; i--) {
                            MessageSession session = sessions.get(i);
                            session.latestMessage = messageDao.getLatestSync(userID, session.getIdCode());
                            //没有消息,移除会话
                            if (session.latestMessage == null) sessions.remove(i);
                        }
                        sort(sessions);
                        data.postValue(sessions);
                    } catch (Exception e) {
                        LogUtils.e(e);
                        data.postValue(Collections.emptyList());
                    }
                });
                return data;
            });
        } else {
            // Observers of the old list are detached from owner before the list is dropped.
            if (sessionList != null)
                sessionList.removeObservers(owner);
            sessionList = null;
        }
    }

    public SessionViewModel(@NonNull Application application) {
        super(application);
        sessionDao = RoomUtil.db().sessionDao();
        messageDao = RoomUtil.db().messageDao();
    }

    public LiveData<List<MessageSession>> getSessionList() {
        return sessionList;
    }

    public void load() {
        long userID = UserStateLiveData.get().getUserID();
        // Skips the request when no user is logged in or the network is down.
        if(userID<=0||!NetUtil.getState().connecting)return;
        OkHttpUtils.postString().url(ApiConfig.MSG_SESSION_LIST)
                .addParams("userId",String.valueOf(userID))
                .build().execute(new CommonResponseCallback<Result<List<MessageSession>>>() {
            @Override
            public void onResponse(Result<List<MessageSession>> response, int id) {
                super.onResponse(response, id);
                if (!response.success()) return;
                ThreadM.io().execute(() -> RoomUtil.db().runInTransaction(() -> {
                    // Clearing and inserting in one transaction makes the session query emit only
                    // the server's set, with no earlier sessions left over.
                    sessionDao.clear(userID);
                    for (MessageSession session : response.data) {
                        if (session.latestMessage != null) {
                            session.latestMessage.setUserId(userID);
                            // The latest message is stored and its id recorded, so the lookup in
                            // switchUser finds it.
                            session.setLatestMessageID(session.latestMessage.getId());
                            messageDao.insert(session.latestMessage);
                        }
                        session.setUserID(userID);
                        sessionDao.insert(session);
                    }
                }));
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * 按时间降序排列
     */
    private void sort(List<MessageSession> sessions) {
        // Sorts descending by latest message time: with o1 at 2000 and o2 at 5000, the result is
        // 3000 > 0, so the older o1 goes after o2.
        Collections.sort(sessions, (o1, o2) -> {
            long result = o2.latestMessage.getCreateTime().getTime() - o1.latestMessage.getCreateTime().getTime();
            // Mapping the long difference to -1, 0 or 1 avoids the overflow that casting it to int
            // could cause.
            return result > 0 ? 1 : (result < 0 ? -1 : 0);
        });
    }

    public LiveData<Boolean> delAllMessage(final int userId, final MessageSession session) {
        MutableLiveData<Boolean> result = new MutableLiveData<>();
        OkHttpUtils.postString().url(ApiConfig.MSG_DEL_SESSION)
                .addParams("userId",String.valueOf(userId))
                .addParams("idCode",session.getIdCode())
                .build()
                .execute(new CommonResponseCallback<Result<Void>>() {
                    @Override
                    public void onResponse(Result<Void> response, int id) {
                        super.onResponse(response, id);
                        if(response.success()){
                            // Local messages and the session are removed only after the server
                            // confirms, and the result is set without waiting for that delete.
                            ThreadM.io().execute(()->RoomUtil.db().runInTransaction(()->{
                                messageDao.delAll(userId, session.getIdCode());
                                sessionDao.delete(session);
                            }));
                        }
                        result.setValue(response.success());
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        result.setValue(false);
                    }
                });
        return result;
    }

    /**
     * Returns nothing; the unread count is zeroed locally only after the server reports success.
     */
    public void readAll(int userId,MessageSession session){
        OkHttpUtils.postString().url(ApiConfig.MSG_READ_SESSION)
                .addParams("userId",String.valueOf(userId))
                .addParams("idCode",session.getIdCode())
                .build()
                .execute(new CommonResponseCallback<Result<Void>>() {
                    @Override
                    public void onResponse(Result<Void> response, int id) {
                        super.onResponse(response, id);
                        if(response.success()){
                            // The passed session object itself is changed, then written back on
                            // the io thread.
                            session.setUnreadCount(0);
                            ThreadM.io().execute(()->sessionDao.update(session));
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }
}
