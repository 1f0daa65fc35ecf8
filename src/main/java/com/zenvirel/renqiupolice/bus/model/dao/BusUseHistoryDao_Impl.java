/*
 * Runs the line-use history queries on a RoomDatabase. The insert and both deletes each run in
 * their own transaction, and each delete reuses one prepared statement. getAll returns LiveData
 * that rereads the whole table, newest first, whenever Room reports a change to BusUseHistory.
 * Each row carries the line, its two end stations and a saved station, and updateTime is kept as a
 * long timestamp through Converters.
 */
package com.zenvirel.renqiupolice.bus.model.dao;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.zenvirel.renqiupolice.bus.model.BusUseHistory;
import com.zenvirel.renqiupolice.utils.room.Converters;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public class BusUseHistoryDao_Impl implements BusUseHistoryDao {
  private final RoomDatabase __db;

  /**
   * Binds one BusUseHistory into the INSERT OR REPLACE statement for each insert.
   */
  private final EntityInsertionAdapter __insertionAdapterOfBusUseHistory;

  /**
   * Compiled once and handed out through acquire and release, so repeated clears do not recompile
   * the query.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  private final SharedSQLiteStatement __preparedStmtOfClearOld;

  public BusUseHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBusUseHistory = new EntityInsertionAdapter<BusUseHistory>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `BusUseHistory`(`id`,`name`,`type`,`startStation`,`endStation`,`locateStationID`,`locateStationName`,`updateTime`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BusUseHistory value) {
        // Placeholders count from 1 in the order of the INSERT's column list; every nullable
        // string goes through bindNull when it is null, because bindString does not take null.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        // A primitive int, bound without a null check.
        stmt.bindLong(3, value.type);
        if (value.startStation == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.startStation);
        }
        if (value.endStation == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.endStation);
        }
        if (value.locateStationID == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.locateStationID);
        }
        if (value.locateStationName == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.locateStationName);
        }
        final Long _tmp;
        // A null updateTime comes back from Converters as a null long and is stored as SQL NULL.
        _tmp = Converters.dateToTimestamp(value.updateTime);
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp);
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM BusUseHistory";
        return _query;
      }
    };
    this.__preparedStmtOfClearOld = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM BusUseHistory where name not in (SELECT name FROM BusUseHistory order by updateTime desc limit 20)";
        return _query;
      }
    };
  }

  @Override
  public void insert(BusUseHistory history) {
    // The insert is all or nothing: unless setTransactionSuccessful runs, endTransaction in
    // finally rolls it back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfBusUseHistory.insert(history);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    // The statement is returned in finally after the transaction ends, whether or not the delete
    // succeeded.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public void clearOld() {
    // Same pattern as clear, with the query that keeps only the newest 20 names.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearOld.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearOld.release(_stmt);
    }
  }

  @Override
  public LiveData<List<BusUseHistory>> getAll() {
    final String _sql = "SELECT * FROM BusUseHistory order by updateTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // One query object serves every recompute of this LiveData and is released only in finalize,
    // when the LiveData is collected.
    return new ComputableLiveData<List<BusUseHistory>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<BusUseHistory> compute() {
        // Registered lazily on the first compute; the weak observer lets this LiveData be
        // collected, and each change to BusUseHistory calls invalidate, which runs compute again.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("BusUseHistory") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Indexes are found by column name, so the order of SELECT * does not matter.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfStartStation = _cursor.getColumnIndexOrThrow("startStation");
          final int _cursorIndexOfEndStation = _cursor.getColumnIndexOrThrow("endStation");
          final int _cursorIndexOfLocateStationID = _cursor.getColumnIndexOrThrow("locateStationID");
          final int _cursorIndexOfLocateStationName = _cursor.getColumnIndexOrThrow("locateStationName");
          final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
          final List<BusUseHistory> _result = new ArrayList<BusUseHistory>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BusUseHistory _item;
            // Seven columns go through the constructor; updateTime is read and set separately
            // below.
            _item = new BusUseHistory(_cursor.getString(_cursorIndexOfId), _cursor.getString(_cursorIndexOfName),
                _cursor.getInt(_cursorIndexOfType), _cursor.getString(_cursorIndexOfStartStation),
                _cursor.getString(_cursorIndexOfEndStation), _cursor.getString(_cursorIndexOfLocateStationID),
                _cursor.getString(_cursorIndexOfLocateStationName));
            final Date _tmpUpdateTime;
            final Long _tmp;
            // A NULL timestamp stays a null Long instead of becoming 0 before conversion.
            if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfUpdateTime);
            }
            _tmpUpdateTime = Converters.fromTimestamp(_tmp);
            _item.updateTime = _tmpUpdateTime;
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even if reading a row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }
}
