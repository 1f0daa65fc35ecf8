/*
 * Runs the search-history queries on a RoomDatabase. Each write runs in its own transaction and
 * reuses one prepared statement per query. getAll returns LiveData that rereads the whole table,
 * newest first, each time Room reports a change to BusSearchHistory. Rows are mapped by column
 * name, and updateTime is stored as a long timestamp through Converters.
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

import com.zenvirel.renqiupolice.bus.model.BusSearchHistory;
import com.zenvirel.renqiupolice.utils.room.Converters;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public class BusSearchHistoryDao_Impl implements BusSearchHistoryDao {
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE statement and binds one entity into it for each insert.
   */
  private final EntityInsertionAdapter __insertionAdapterOfBusSearchHistory;

  /**
   * Each SharedSQLiteStatement compiles its query once and lends it out through acquire and
   * release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelAll;

  private final SharedSQLiteStatement __preparedStmtOfDelOldStationHistory;

  private final SharedSQLiteStatement __preparedStmtOfDelOldLineHistory;

  public BusSearchHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBusSearchHistory = new EntityInsertionAdapter<BusSearchHistory>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `BusSearchHistory`(`id`,`name`,`type`,`extra`,`updateTime`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BusSearchHistory value) {
        // Placeholders are numbered from 1 in the INSERT's column order; null values go through
        // bindNull, since bindString does not take null.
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
        // type is a primitive int, so this column never gets NULL.
        stmt.bindLong(3, value.type);
        if (value.extra == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.extra);
        }
        final Long _tmp;
        // updateTime is stored as the long from Converters; a null long binds SQL NULL.
        _tmp = Converters.dateToTimestamp(value.updateTime);
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
      }
    };
    this.__preparedStmtOfDelAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM BusSearchHistory";
        return _query;
      }
    };
    this.__preparedStmtOfDelOldStationHistory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM BusSearchHistory where type = 0 and name not in (SELECT name FROM BusSearchHistory where type = 0 order by updateTime desc limit 20)";
        return _query;
      }
    };
    this.__preparedStmtOfDelOldLineHistory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM BusSearchHistory where type = 1 and name not in (SELECT name FROM BusSearchHistory where type = 1 order by updateTime desc limit 20)";
        return _query;
      }
    };
  }

  @Override
  public void insert(BusSearchHistory history) {
    // endTransaction in finally rolls the insert back unless setTransactionSuccessful was reached,
    // so an insert that throws leaves nothing behind.
    __db.beginTransaction();
    try {
      __insertionAdapterOfBusSearchHistory.insert(history);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delAll() {
    // Acquired before the transaction and released in finally after it ends, so the shared
    // statement goes back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelAll.release(_stmt);
    }
  }

  @Override
  public void delOldStationHistory() {
    // Same pattern as delAll; only station rows outside the newest 20 names are removed.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelOldStationHistory.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelOldStationHistory.release(_stmt);
    }
  }

  @Override
  public void delOldLineHistory() {
    // Same pattern again, for line rows of type 1.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelOldLineHistory.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelOldLineHistory.release(_stmt);
    }
  }

  @Override
  public LiveData<List<BusSearchHistory>> getAll() {
    final String _sql = "SELECT * FROM BusSearchHistory order by updateTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query is built once for this LiveData and reused on every recompute; finalize releases
    // it when the LiveData object is collected.
    return new ComputableLiveData<List<BusSearchHistory>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<BusSearchHistory> compute() {
        // Added on the first compute only; being weak, the observer does not keep this LiveData
        // alive, and invalidate makes it compute again after BusSearchHistory changes.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("BusSearchHistory") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Columns are looked up by name, so the column order of SELECT * does not matter.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfExtra = _cursor.getColumnIndexOrThrow("extra");
          final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
          final List<BusSearchHistory> _result = new ArrayList<BusSearchHistory>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BusSearchHistory _item;
            // The constructor takes id, name, type and extra; updateTime is set afterwards from
            // its own column.
            _item = new BusSearchHistory(_cursor.getString(_cursorIndexOfId), _cursor.getString(_cursorIndexOfName),
                _cursor.getInt(_cursorIndexOfType), _cursor.getString(_cursorIndexOfExtra));
            final Date _tmpUpdateTime;
            final Long _tmp;
            // A NULL column is read as a null Long, not 0, before it is converted.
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
          // The cursor is closed even when mapping a row throws.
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
