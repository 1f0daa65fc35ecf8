/*
 * Adds search history to the home/company store using a Room DAO. History is read as `LiveData`
 * from `dao.getAll()`. Adds and deletes run as tasks on `ThreadM.io()` rather than on the calling
 * thread.
 */
package com.zenvirel.renqiupolice.map.locationsearch.vm;

import android.app.Application;
import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;

import com.zenvirel.renqiupolice.map.locationsearch.model.Geo;
import com.zenvirel.renqiupolice.map.locationsearch.model.SearchHistory;
import com.zenvirel.renqiupolice.map.locationsearch.model.dao.SearchHistoryDao;
import com.zenvirel.renqiupolice.utils.ThreadM;
import com.zenvirel.renqiupolice.utils.room.RoomUtil;

import java.util.Date;
import java.util.List;

public class LocationSearchViewModel extends SpecialLocationViewModel {

  private SearchHistoryDao dao;

  public LocationSearchViewModel(@NonNull Application application) {
    super(application);
    dao = RoomUtil.db().searchHistoryDao();
  }

  public LiveData<List<SearchHistory>> getSearchHistoryLiveData() {
    return dao.getAll();
  }

  public void addSearchHistory(Geo geo) {
    ThreadM.io().execute(() -> {
      SearchHistory history;
      // A `Geo` that already is a `SearchHistory` is stored as is, with its own id. Otherwise the
      // new entry takes the id of the row `dao.getSimilar` finds for the same address and detail.
      if (geo instanceof SearchHistory) {
        history = (SearchHistory) geo;
      } else {
        history = new SearchHistory(geo);
        SearchHistory old = dao.getSimilar(history.address, history.addressDetail);
        if (old != null) {
          history.id = old.id;
        }
      }
      // The timestamp is refreshed on every add, including re-added entries.
      history.updateTime = new Date();
      dao.insert(history);
      // After the insert, whatever `dao.getOld()` returns is deleted in one call; an empty list
      // skips the delete.
      List<SearchHistory> olds = dao.getOld();
      if (!olds.isEmpty()) {
        dao.delAll(olds.toArray(new SearchHistory[olds.size()]));
      }
    });

  }

  public void delAllSearchHistory(SearchHistory... histories) {
    // With no arguments, an empty array is passed to `delAll`.
    ThreadM.io().execute(() -> dao.delAll(histories));
  }

}
