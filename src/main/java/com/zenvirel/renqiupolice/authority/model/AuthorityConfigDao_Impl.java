/*
 * Implements the authority-level DAO over a RoomDatabase. A reusable insertion adapter writes
 * AuthorityConfig rows, a shared statement deletes all rows, and getAll maps a cursor back to
 * objects. insert and clear each open their own transaction. Inside an outer runInTransaction
 * these nest, so a clear followed by an insert commits together.
 */
package com.zenvirel.renqiupolice.authority.model;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class AuthorityConfigDao_Impl implements AuthorityConfigDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfAuthorityConfig;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public AuthorityConfigDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAuthorityConfig = new EntityInsertionAdapter<AuthorityConfig>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row with an existing key overwrite the old one, so inserting the same
        // key twice keeps the later level.
        return "INSERT OR REPLACE INTO `AuthorityConfig`(`key`,`level`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AuthorityConfig value) {
        if (value.key == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.key);
        }
        stmt.bindLong(2, value.level);
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM AuthorityConfig";
        return _query;
      }
    };
  }

  @Override
  public void insert(List<AuthorityConfig> configs) {
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction; if any row throws, endTransaction without
      // setTransactionSuccessful rolls every row back.
      __insertionAdapterOfAuthorityConfig.insert(configs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    // The delete statement is borrowed from a shared slot; release in finally returns it for the
    // next call even if the delete throws.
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
  public List<AuthorityConfig> getAll() {
    final String _sql = "SELECT * FROM AuthorityConfig";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
      final int _cursorIndexOfLevel = _cursor.getColumnIndexOrThrow("level");
      // The list is presized to the row count, and the column indexes are looked up once before
      // the loop.
      final List<AuthorityConfig> _result = new ArrayList<AuthorityConfig>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AuthorityConfig _item;
        _item = new AuthorityConfig();
        _item.key = _cursor.getString(_cursorIndexOfKey);
        _item.level = _cursor.getInt(_cursorIndexOfLevel);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both the cursor and the pooled query object are released even when reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
