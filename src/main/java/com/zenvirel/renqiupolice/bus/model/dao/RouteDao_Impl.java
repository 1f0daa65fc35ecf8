/*
 * Keeps a local table of bus lines with RouteID and RouteName: delAll empties it, insert writes a
 * whole list in one transaction, and queryByKey matches names with LIKE and returns a plain list
 * read on the calling thread.
 */
package com.zenvirel.renqiupolice.bus.model.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.zenvirel.renqiupolice.bus.model.real.BaseRoute;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class RouteDao_Impl implements RouteDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfBaseRoute;

  private final SharedSQLiteStatement __preparedStmtOfDelAll;

  public RouteDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE: a row that conflicts with an existing one replaces it instead of failing
    // the insert.
    this.__insertionAdapterOfBaseRoute = new EntityInsertionAdapter<BaseRoute>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Route`(`RouteID`,`RouteName`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BaseRoute value) {
        if (value.RouteID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.RouteID);
        }
        if (value.RouteName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.RouteName);
        }
      }
    };
    this.__preparedStmtOfDelAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Route";
        return _query;
      }
    };
  }

  @Override
  public void insert(List<BaseRoute> routes) {
    __db.beginTransaction();
    try {
      // Every line in the list goes in under one transaction, so if one insert throws, none of the
      // list is kept.
      __insertionAdapterOfBaseRoute.insert(routes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delAll() {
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
  public List<BaseRoute> queryByKey(String key) {
    // key is used as the LIKE pattern as given: "%3%" matches any name containing 3, while a key
    // without % must match the whole name, ignoring ASCII case under SQLite's default LIKE.
    final String _sql = "SELECT * FROM Route where RouteName like ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key binds NULL, and LIKE NULL matches no row, so the result is empty.
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfRouteID = _cursor.getColumnIndexOrThrow("RouteID");
      final int _cursorIndexOfRouteName = _cursor.getColumnIndexOrThrow("RouteName");
      final List<BaseRoute> _result = new ArrayList<BaseRoute>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BaseRoute _item;
        _item = new BaseRoute();
        _item.RouteID = _cursor.getString(_cursorIndexOfRouteID);
        _item.RouteName = _cursor.getString(_cursorIndexOfRouteName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // This one-shot query is released as soon as its cursor is closed, unlike the live queries
      // that hold theirs.
      _statement.release();
    }
  }
}
