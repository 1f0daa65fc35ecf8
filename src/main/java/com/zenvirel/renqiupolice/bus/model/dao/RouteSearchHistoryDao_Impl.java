/*
 * Implements the route search history queries on a RoomDatabase by binding entity fields to SQLite
 * statements and mapping cursor rows back into RouteSearchHistory objects. The constructor builds
 * one insertion adapter and one deletion adapter, which insert and delAll reuse, each inside its
 * own transaction. getAll wraps its query in a ComputableLiveData that recomputes whenever the
 * invalidation tracker reports a change to the RouteSearchHistory table. getSimilar and getOld run
 * once on the calling thread and release their pooled statements before returning.
 */
package com.zenvirel.renqiupolice.bus.model.dao;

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

import com.zenvirel.renqiupolice.bus.model.RouteSearchHistory;
import com.zenvirel.renqiupolice.utils.room.Converters;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public class RouteSearchHistoryDao_Impl implements RouteSearchHistoryDao {
  // Database that every query, adapter and transaction in this class runs against.
  private final RoomDatabase __db;

  // Reused for each insert; binds ten columns in the order of its INSERT OR REPLACE column list.
  private final EntityInsertionAdapter __insertionAdapterOfRouteSearchHistory;

  // Reused by delAll; it deletes by id alone, so the other fields of the passed entities are
  // ignored.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfRouteSearchHistory;

  public RouteSearchHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRouteSearchHistory = new EntityInsertionAdapter<RouteSearchHistory>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes an insert that clashes with an existing row's key overwrite that row
        // instead of failing, matching the REPLACE conflict strategy declared on the interface.
        return "INSERT OR REPLACE INTO `RouteSearchHistory`(`id`,`startLat`,`startLng`,`startAddress`,`startMyPos`,`endLat`,`endLng`,`endAddress`,`endMyPos`,`updateTime`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RouteSearchHistory value) {
        // Placeholder indexes are 1-based and follow the column list, so id is 1 and updateTime is
        // 10; a null id is bound as SQL NULL.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        stmt.bindDouble(2, value.startLat);
        stmt.bindDouble(3, value.startLng);
        if (value.startAddress == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.startAddress);
        }
        // Booleans are stored as integers, with true bound as 1 and false as 0; reading back
        // treats any nonzero value as true.
        final int _tmp;
        _tmp = value.startMyPos ? 1 : 0;
        stmt.bindLong(5, _tmp);
        stmt.bindDouble(6, value.endLat);
        stmt.bindDouble(7, value.endLng);
        if (value.endAddress == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.endAddress);
        }
        final int _tmp_1;
        _tmp_1 = value.endMyPos ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        // updateTime goes through Converters to a Long, and a null result is stored as NULL rather
        // than a number.
        final Long _tmp_2 = Converters.dateToTimestamp(value.updateTime);
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_2);
        }
      }
    };
    this.__deletionAdapterOfRouteSearchHistory = new EntityDeletionOrUpdateAdapter<RouteSearchHistory>(__db) {
      @Override
      public String createQuery() {
        // Only the id identifies the row to delete.
        return "DELETE FROM `RouteSearchHistory` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RouteSearchHistory value) {
        // A null id binds NULL, and because id = NULL is never true in SQL, such an entity deletes
        // nothing.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
      }
    };
  }

  @Override
  public void insert(final RouteSearchHistory entity) {
    // The transaction makes the write all-or-nothing: endTransaction commits only if
    // setTransactionSuccessful ran, so an exception from the adapter rolls the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfRouteSearchHistory.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delAll(final List<RouteSearchHistory> entities) {
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete statement once per entity; because all of them run in one
      // transaction, a failure partway through leaves every row in place.
      __deletionAdapterOfRouteSearchHistory.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<RouteSearchHistory>> getAll() {
    // Offset 0 and limit 20 select the newest 20 rows by updateTime, newest first.
    final String _sql = "SELECT * FROM RouteSearchHistory order by updateTime desc limit 0, 20";
    // The statement takes no bind arguments; it is acquired once and reused for every
    // recomputation of the LiveData.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<RouteSearchHistory>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<RouteSearchHistory> compute() {
        // The observer is created on the first compute and kept in a field because the tracker
        // holds it only weakly; without the field it could be garbage collected and updates would
        // stop.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("RouteSearchHistory") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Any change to the table marks the data stale, so the list is computed again and
              // delivered to observers.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are resolved once per query rather than per row;
          // getColumnIndexOrThrow throws if the cursor lacks a column.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfStartLat = _cursor.getColumnIndexOrThrow("startLat");
          final int _cursorIndexOfStartLng = _cursor.getColumnIndexOrThrow("startLng");
          final int _cursorIndexOfStartAddress = _cursor.getColumnIndexOrThrow("startAddress");
          final int _cursorIndexOfStartMyPos = _cursor.getColumnIndexOrThrow("startMyPos");
          final int _cursorIndexOfEndLat = _cursor.getColumnIndexOrThrow("endLat");
          final int _cursorIndexOfEndLng = _cursor.getColumnIndexOrThrow("endLng");
          final int _cursorIndexOfEndAddress = _cursor.getColumnIndexOrThrow("endAddress");
          final int _cursorIndexOfEndMyPos = _cursor.getColumnIndexOrThrow("endMyPos");
          final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
          // Capacity is preset to the row count; with no rows the result is an empty list, never
          // null.
          final List<RouteSearchHistory> _result = new ArrayList<RouteSearchHistory>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final double _tmpStartLat;
            _tmpStartLat = _cursor.getDouble(_cursorIndexOfStartLat);
            final double _tmpStartLng;
            _tmpStartLng = _cursor.getDouble(_cursorIndexOfStartLng);
            final String _tmpStartAddress;
            _tmpStartAddress = _cursor.getString(_cursorIndexOfStartAddress);
            final boolean _tmpStartMyPos;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfStartMyPos);
            _tmpStartMyPos = _tmp != 0;
            final double _tmpEndLat;
            _tmpEndLat = _cursor.getDouble(_cursorIndexOfEndLat);
            final double _tmpEndLng;
            _tmpEndLng = _cursor.getDouble(_cursorIndexOfEndLng);
            final String _tmpEndAddress;
            _tmpEndAddress = _cursor.getString(_cursorIndexOfEndAddress);
            final boolean _tmpEndMyPos;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfEndMyPos);
            _tmpEndMyPos = _tmp_1 != 0;
            // The constructor takes the eight location and address fields; id and updateTime are
            // set afterwards because they are not constructor arguments.
            final RouteSearchHistory _item = new RouteSearchHistory(_tmpStartLat,_tmpStartLng,_tmpStartAddress,_tmpStartMyPos,_tmpEndLat,_tmpEndLng,_tmpEndAddress,_tmpEndMyPos);
            // isNull is checked first because getLong would return 0 for a NULL column, turning a
            // missing id into 0.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item.id = null;
            } else {
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              _item.id = _tmpId;
            }
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfUpdateTime);
            }
            _item.updateTime = Converters.fromTimestamp(_tmp_2);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement goes back to the pool only when this computation object is collected,
        // since every recomputation reuses it until then.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public RouteSearchHistory getSimilar(String startAddress, String endAddress) {
    final String _sql = "SELECT * FROM RouteSearchHistory where startAddress = ? and endAddress = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Null arguments bind NULL, and because = NULL never matches in SQL, a null address makes the
    // lookup return null.
    if (startAddress == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startAddress);
    }
    _argIndex = 2;
    if (endAddress == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endAddress);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfStartLat = _cursor.getColumnIndexOrThrow("startLat");
      final int _cursorIndexOfStartLng = _cursor.getColumnIndexOrThrow("startLng");
      final int _cursorIndexOfStartAddress = _cursor.getColumnIndexOrThrow("startAddress");
      final int _cursorIndexOfStartMyPos = _cursor.getColumnIndexOrThrow("startMyPos");
      final int _cursorIndexOfEndLat = _cursor.getColumnIndexOrThrow("endLat");
      final int _cursorIndexOfEndLng = _cursor.getColumnIndexOrThrow("endLng");
      final int _cursorIndexOfEndAddress = _cursor.getColumnIndexOrThrow("endAddress");
      final int _cursorIndexOfEndMyPos = _cursor.getColumnIndexOrThrow("endMyPos");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final RouteSearchHistory _result;
      // Only the first matching row is read; if several rows share the address pair the rest are
      // ignored, and no match yields null.
      if(_cursor.moveToFirst()) {
        final double _tmpStartLat;
        _tmpStartLat = _cursor.getDouble(_cursorIndexOfStartLat);
        final double _tmpStartLng;
        _tmpStartLng = _cursor.getDouble(_cursorIndexOfStartLng);
        final String _tmpStartAddress;
        _tmpStartAddress = _cursor.getString(_cursorIndexOfStartAddress);
        final boolean _tmpStartMyPos;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfStartMyPos);
        _tmpStartMyPos = _tmp != 0;
        final double _tmpEndLat;
        _tmpEndLat = _cursor.getDouble(_cursorIndexOfEndLat);
        final double _tmpEndLng;
        _tmpEndLng = _cursor.getDouble(_cursorIndexOfEndLng);
        final String _tmpEndAddress;
        _tmpEndAddress = _cursor.getString(_cursorIndexOfEndAddress);
        final boolean _tmpEndMyPos;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfEndMyPos);
        _tmpEndMyPos = _tmp_1 != 0;
        _result = new RouteSearchHistory(_tmpStartLat,_tmpStartLng,_tmpStartAddress,_tmpStartMyPos,_tmpEndLat,_tmpEndLng,_tmpEndAddress,_tmpEndMyPos);
        if (_cursor.isNull(_cursorIndexOfId)) {
          _result.id = null;
        } else {
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          _result.id = _tmpId;
        }
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfUpdateTime);
        }
        _result.updateTime = Converters.fromTimestamp(_tmp_2);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Releasing returns the statement to Room's pool; it runs after the cursor closes, even when
      // reading throws.
      _statement.release();
    }
  }

  @Override
  public List<RouteSearchHistory> getOld() {
    // Offset 20 and limit 100 select the rows ranked 21 through 120 by updateTime, newest first,
    // which are exactly the rows just past getAll's window. For example, with 125 rows it returns
    // 100, and with 15 rows it returns an empty list.
    final String _sql = "SELECT * FROM RouteSearchHistory order by updateTime desc limit 20, 100";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfStartLat = _cursor.getColumnIndexOrThrow("startLat");
      final int _cursorIndexOfStartLng = _cursor.getColumnIndexOrThrow("startLng");
      final int _cursorIndexOfStartAddress = _cursor.getColumnIndexOrThrow("startAddress");
      final int _cursorIndexOfStartMyPos = _cursor.getColumnIndexOrThrow("startMyPos");
      final int _cursorIndexOfEndLat = _cursor.getColumnIndexOrThrow("endLat");
      final int _cursorIndexOfEndLng = _cursor.getColumnIndexOrThrow("endLng");
      final int _cursorIndexOfEndAddress = _cursor.getColumnIndexOrThrow("endAddress");
      final int _cursorIndexOfEndMyPos = _cursor.getColumnIndexOrThrow("endMyPos");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final List<RouteSearchHistory> _result = new ArrayList<RouteSearchHistory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final double _tmpStartLat;
        _tmpStartLat = _cursor.getDouble(_cursorIndexOfStartLat);
        final double _tmpStartLng;
        _tmpStartLng = _cursor.getDouble(_cursorIndexOfStartLng);
        final String _tmpStartAddress;
        _tmpStartAddress = _cursor.getString(_cursorIndexOfStartAddress);
        final boolean _tmpStartMyPos;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfStartMyPos);
        _tmpStartMyPos = _tmp != 0;
        final double _tmpEndLat;
        _tmpEndLat = _cursor.getDouble(_cursorIndexOfEndLat);
        final double _tmpEndLng;
        _tmpEndLng = _cursor.getDouble(_cursorIndexOfEndLng);
        final String _tmpEndAddress;
        _tmpEndAddress = _cursor.getString(_cursorIndexOfEndAddress);
        final boolean _tmpEndMyPos;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfEndMyPos);
        _tmpEndMyPos = _tmp_1 != 0;
        final RouteSearchHistory _item = new RouteSearchHistory(_tmpStartLat,_tmpStartLng,_tmpStartAddress,_tmpStartMyPos,_tmpEndLat,_tmpEndLng,_tmpEndAddress,_tmpEndMyPos);
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          _item.id = _tmpId;
        }
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfUpdateTime);
        }
        _item.updateTime = Converters.fromTimestamp(_tmp_2);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
