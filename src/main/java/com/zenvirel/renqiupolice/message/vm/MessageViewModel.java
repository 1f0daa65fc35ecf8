/*
 * Fetches one page of a session's messages from the server, caches the rows in Room and returns
 * them as LiveData. When the request fails or the server reports failure, it returns the cached
 * page instead. Each getMessageList call returns a new LiveData that receives a single list, and
 * the caller observes it.
 */
package com.zenvirel.renqiupolice.message.vm;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zenvirel.renqiupolice.ApiConfig;
import com.zenvirel.renqiupolice.api.OkHttpUtils;
import com.zenvirel.renqiupolice.api.Result;
import com.zenvirel.renqiupolice.api.callback.ResponseCallback2;
import com.zenvirel.renqiupolice.message.model.Message;
import com.zenvirel.renqiupolice.message.model.MessageSession;
import com.zenvirel.renqiupolice.message.model.dao.MessageDao;
import com.zenvirel.renqiupolice.message.model.dao.MessageSessionDao;
import com.zenvirel.renqiupolice.utils.ThreadM;
import com.zenvirel.renqiupolice.utils.room.RoomUtil;

import java.util.List;

import okhttp3.Call;

public class MessageViewModel extends AndroidViewModel {
    private final MessageSessionDao sessionDao;
    private final MessageDao messageDao;

    public MessageViewModel(@NonNull Application application) {
        super(application);
        sessionDao = RoomUtil.db().sessionDao();
        messageDao = RoomUtil.db().messageDao();
    }

    /**
     * userId is sent as text and also stamped on each stored message, so the cache is kept per
     * user.
     */
    public LiveData<List<Message>> getMessageList(long userId,MessageSession session, int page) {
        MutableLiveData<List<Message>> data = new MutableLiveData<>();
        OkHttpUtils.postString().url(ApiConfig.MSG_MESSAGE_LIST)
                .addParams("userId",String.valueOf(userId))
                .addParams("idCode", session.getIdCode())
                .addParams("pageNum", String.valueOf(page))
                .build()
                .execute(new ResponseCallback2<Result<List<Message>>>() {
                    @Override
                    public void onResponse(Result<List<Message>> response, int id) {
                        // A server-side failure falls back to the cache, the same as a network
                        // error.
                        if (!response.success()){
                            loadFromDB(data,userId,session.getIdCode(),page);
                            return;
                        }
                        // The writes run on the io executor inside one transaction, while the list
                        // is handed to the caller at once, without waiting for them.
                        ThreadM.io().execute(() -> RoomUtil.db().runInTransaction(()->{
                            for (Message message : response.data) {
                                message.setUserId(userId);
                                messageDao.insert(message);
                            }
                            // Only page 1 can advance the session's latest id, by its first row: a
                            // first id of 105 against a stored 100 updates it to 105, while 98
                            // leaves it unchanged.
                            if (page == 1 && !response.data.isEmpty() && response.data.get(0).getId()>session.getLatestMessageID()){
                                session.setLatestMessageID(response.data.get(0).getId());
                                sessionDao.update(session);
                            }
                        }));
                        data.setValue(response.data);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadFromDB(data,userId,session.getIdCode(),page);
                    }
                });
        return data;
    }

    private void loadFromDB(MutableLiveData<List<Message>> data,long userId, String idCode, int page){
        LiveData<List<Message>> dbData = messageDao.getAllByPage(userId,idCode,page);
        // Room answers again on every change of the table: only its first answer is this page.
        dbData.observeForever(new Observer<List<Message>>() {
            @Override
            public void onChanged(@Nullable List<Message> messages) {
                // Removing the observer before setValue leaves nothing registered forever once the
                // first answer arrives.
                dbData.removeObserver(this);
                data.setValue(messages);
            }
        });
    }
}
