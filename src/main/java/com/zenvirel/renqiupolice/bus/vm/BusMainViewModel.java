/*
 * Backs the bus home screen: it exposes the stored use history as Room LiveData and writes or
 * clears that history on an IO thread, so no database work runs on the caller's thread.
 */
package com.zenvirel.renqiupolice.bus.vm;

import android.app.Application;
import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;

import com.zenvirel.renqiupolice.bus.model.BusUseHistory;
import com.zenvirel.renqiupolice.bus.model.dao.BusUseHistoryDao;
import com.zenvirel.renqiupolice.utils.ThreadM;
import com.zenvirel.renqiupolice.utils.room.RoomUtil;

import java.util.Date;
import java.util.List;

public class BusMainViewModel extends BusApiViewModel {

    private final BusUseHistoryDao dao;

    public final LiveData<List<BusUseHistory>> busUseHistory;

    public BusMainViewModel(@NonNull Application application) {
        super(application);
        dao = RoomUtil.db().busUseHistoryDao();
        busUseHistory = dao.getAll();
    }

    public void addSearchHistory(@NonNull BusUseHistory history) {
        ThreadM.io().execute(() -> {
            // The timestamp is set when the write runs, not when the method is called.
            history.updateTime = new Date();
            dao.insert(history);
        });
    }

    public void delAllSearchHistory() {
        ThreadM.io().execute(() -> dao.clear());
    }
}
