/*
 * Implements the search history DAO over a RoomDatabase. The constructor builds two statement
 * adapters once: one binds a SearchHistory for INSERT OR REPLACE, the other binds it for DELETE by
 * id. The three queries map cursor rows back into SearchHistory objects. Writes run inside a
 * database transaction. getAll wraps its query in a ComputableLiveData that reruns whenever the
 * invalidation tracker reports a change to the SearchHistory table, while getSimilar and getOld
 * query once and release their statement when done.
 */
package com.zenvirel.renqiupolice.map.locationsearch.model.dao;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.zenvirel.renqiupolice.map.locationsearch.model.SearchHistory;
import com.zenvirel.renqiupolice.utils.room.Converters;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

public class SearchHistoryDao_Impl implements SearchHistoryDao {
  private final RoomDatabase __db;

  /**
   * Compiles the insert statement and binds each entity field; the same adapter serves every
   * insert.
   */
  private final EntityInsertionAdapter __insertionAdapterOfSearchHistory;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfSearchHistory;

  public SearchHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchHistory = new EntityInsertionAdapter<SearchHistory>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `SearchHistory`(`latitude`,`longitude`,`address`,`addressDetail`,`id`,`updateTime`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchHistory value) {
        stmt.bindDouble(1, value.latitude);
        stmt.bindDouble(2, value.longitude);
        if (value.address == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.address);
        }
        if (value.addressDetail == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.addressDetail);
        }
        if (value.id == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.id);
        }
        // The Date is stored as the Long that Converters returns; a null Long becomes a NULL
        // column.
        final Long _tmp = Converters.dateToTimestamp(value.updateTime);
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
      }
    };
    // Deletes match on id alone; an entity whose id is null binds NULL, and since `id = NULL` is
    // never true in SQL, it deletes nothing.
    this.__deletionAdapterOfSearchHistory = new EntityDeletionOrUpdateAdapter<SearchHistory>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `SearchHistory` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchHistory value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
      }
    };
  }

  @Override
  public void insert(final SearchHistory searchHistory) {
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction in finally
    // rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSearchHistory.insert(searchHistory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delAll(final SearchHistory... searchHistorys) {
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per entity inside this one transaction, so all
      // deletions commit together or none do; an empty array deletes nothing.
      __deletionAdapterOfSearchHistory.handleMultiple(searchHistorys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<SearchHistory>> getAll() {
    final String _sql = "SELECT * FROM SearchHistory order by updateTime desc limit 0, 20";
    // The statement takes no arguments and is kept for the LiveData's lifetime because compute may
    // run many times; finalize releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<SearchHistory>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<SearchHistory> compute() {
        // The table observer is registered on the first compute only; the tracker holds it weakly,
        // so it stays alive only while this LiveData keeps it in _observer.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("SearchHistory") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // invalidate() marks the data stale and makes compute run again, so each insert or
              // delete on SearchHistory pushes a fresh list to active observers.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up by name once per query, and getColumnIndexOrThrow
          // throws if the result lacks any of them.
          final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
          final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
          final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
          final int _cursorIndexOfAddressDetail = _cursor.getColumnIndexOrThrow("addressDetail");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
          final List<SearchHistory> _result = new ArrayList<SearchHistory>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SearchHistory _item;
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final String _tmpAddressDetail;
            _tmpAddressDetail = _cursor.getString(_cursorIndexOfAddressDetail);
            // The constructor takes only the four location fields; id and updateTime are filled in
            // afterwards from their own columns.
            _item = new SearchHistory(_tmpLatitude,_tmpLongitude,_tmpAddress,_tmpAddressDetail);
            final Long _tmpId;
            // getLong cannot return null, so a NULL id is checked first to keep it null on the
            // entity.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _item.id = _tmpId;
            final Date _tmpUpdateTime;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfUpdateTime);
            }
            // A NULL timestamp reaches Converters.fromTimestamp as a null Long.
            _tmpUpdateTime = Converters.fromTimestamp(_tmp);
            _item.updateTime = _tmpUpdateTime;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public SearchHistory getSimilar(String address, String addressDetail) {
    final String _sql = "SELECT * FROM SearchHistory where address = ? and addressDetail = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null argument binds NULL, and `address = NULL` never matches in SQL, so a null address or
    // detail always yields no row and a null result.
    if (address == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, address);
    }
    _argIndex = 2;
    if (addressDetail == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, addressDetail);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
      final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
      final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
      final int _cursorIndexOfAddressDetail = _cursor.getColumnIndexOrThrow("addressDetail");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final SearchHistory _result;
      // Only the first matching row is read; if several rows share both fields, the query has no
      // ORDER BY, so which one comes back is not fixed.
      if(_cursor.moveToFirst()) {
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        final String _tmpAddressDetail;
        _tmpAddressDetail = _cursor.getString(_cursorIndexOfAddressDetail);
        _result = new SearchHistory(_tmpLatitude,_tmpLongitude,_tmpAddress,_tmpAddressDetail);
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.id = _tmpId;
        final Date _tmpUpdateTime;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfUpdateTime);
        }
        _tmpUpdateTime = Converters.fromTimestamp(_tmp);
        _result.updateTime = _tmpUpdateTime;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // This statement serves a single call, unlike the one in getAll, so it is released together
      // with the cursor.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SearchHistory> getOld() {
    // Skips the 20 newest rows that getAll shows and returns at most the next 100, newest first;
    // with 25 rows it returns 5, and with 20 or fewer it returns an empty list.
    final String _sql = "SELECT * FROM SearchHistory order by updateTime desc limit 20, 100";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
      final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
      final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
      final int _cursorIndexOfAddressDetail = _cursor.getColumnIndexOrThrow("addressDetail");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final List<SearchHistory> _result = new ArrayList<SearchHistory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SearchHistory _item;
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        final String _tmpAddressDetail;
        _tmpAddressDetail = _cursor.getString(_cursorIndexOfAddressDetail);
        _item = new SearchHistory(_tmpLatitude,_tmpLongitude,_tmpAddress,_tmpAddressDetail);
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.id = _tmpId;
        final Date _tmpUpdateTime;
        final Long _tmp;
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
      _cursor.close();
      _statement.release();
    }
  }
}
