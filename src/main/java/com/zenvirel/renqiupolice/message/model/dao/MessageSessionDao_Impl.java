/*
 * Implements MessageSessionDao on a Room database, writing rows of the MessageSession table and
 * reading them back as LiveData. The constructor builds three statement adapters and one shared
 * delete statement, and every write method reuses them. Each write wraps its single call in a
 * transaction that is marked successful only if the call returns, so an exception rolls the write
 * back. Delete and update find a row by the pair idCode and userID, not by id. The read query
 * registers an invalidation observer on the MessageSession table, so any write to that table makes
 * the returned list recompute.
 */
package com.zenvirel.renqiupolice.message.model.dao;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.zenvirel.renqiupolice.message.model.MessageSession;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public class MessageSessionDao_Impl implements MessageSessionDao {
  /**
   * Database that every adapter and query runs against; it also supplies the transactions and the
   * invalidation tracker.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfMessageSession;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfMessageSession;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfMessageSession;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public MessageSessionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means a row that clashes with an existing key replaces the stored row
    // instead of failing.
    this.__insertionAdapterOfMessageSession = new EntityInsertionAdapter<MessageSession>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `MessageSession`(`id`,`idCode`,`userID`,`name`,`iconUrl`,`unreadCount`,`latestMessageID`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageSession value) {
        // Nullable wrapper fields are bound as SQL NULL, while the primitive fields unreadCount
        // and latestMessageID are always bound as numbers.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getIdCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getIdCode());
        }
        if (value.getUserID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getUserID());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getIconUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getIconUrl());
        }
        // Placeholders 6 and 7 follow the column order of the INSERT list, so reordering one
        // without the other puts values into the wrong columns.
        stmt.bindLong(6, value.unreadCount);
        stmt.bindLong(7, value.latestMessageID);
      }
    };
    // Only idCode and userID of the passed session are used to find the row, and its other fields
    // are ignored. A null idCode or userID binds NULL, and `= NULL` never matches in SQL, so
    // nothing is deleted.
    this.__deletionAdapterOfMessageSession = new EntityDeletionOrUpdateAdapter<MessageSession>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `MessageSession` WHERE `idCode` = ? AND `userID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageSession value) {
        if (value.getIdCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getIdCode());
        }
        if (value.getUserID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getUserID());
        }
      }
    };
    // OR ABORT makes a constraint conflict throw. The exception leaves update() before
    // setTransactionSuccessful, so the transaction rolls back.
    this.__updateAdapterOfMessageSession = new EntityDeletionOrUpdateAdapter<MessageSession>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `MessageSession` SET `id` = ?,`idCode` = ?,`userID` = ?,`name` = ?,`iconUrl` = ?,`unreadCount` = ?,`latestMessageID` = ? WHERE `idCode` = ? AND `userID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageSession value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getIdCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getIdCode());
        }
        if (value.getUserID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getUserID());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getIconUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getIconUrl());
        }
        stmt.bindLong(6, value.unreadCount);
        stmt.bindLong(7, value.latestMessageID);
        // Placeholders 8 and 9 feed the WHERE clause with the same idCode and userID that the SET
        // clause writes. An update therefore never changes a row's keys; moving a row to new keys
        // takes a delete plus an insert.
        if (value.getIdCode() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getIdCode());
        }
        if (value.getUserID() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getUserID());
        }
      }
    };
    // The clear statement is compiled once and handed out through acquire/release, so every
    // acquire in clear() must be paired with a release.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM MessageSession where userID = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(MessageSession... sessions) {
    // All passed sessions go in within one transaction, so an exception on any of them leaves none
    // inserted.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessageSession.insert(sessions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(MessageSession session) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfMessageSession.handle(session);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(MessageSession session) {
    __db.beginTransaction();
    try {
      __updateAdapterOfMessageSession.handle(session);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear(long userID) {
    // The statement is acquired before the transaction and released in finally, after
    // endTransaction, so it returns to the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, userID);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public LiveData<List<MessageSession>> getAll(long userID) {
    // The userID is bound once, here. The same query object is reused for every recompute and is
    // released only when the ComputableLiveData is finalized.
    final String _sql = "SELECT * FROM MessageSession where userID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userID);
    return new ComputableLiveData<List<MessageSession>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<MessageSession> compute() {
        // The observer is created on the first compute only, so each LiveData registers once.
        // Registering it weakly lets the tracker drop it after this LiveData is collected.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("MessageSession") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // invalidate() schedules another compute, which reruns the same bound query and
              // posts a fresh list.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column indexes are looked up once per query, not once per row. getColumnIndexOrThrow
          // throws if the table lacks a column.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfIdCode = _cursor.getColumnIndexOrThrow("idCode");
          final int _cursorIndexOfUserID = _cursor.getColumnIndexOrThrow("userID");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfIconUrl = _cursor.getColumnIndexOrThrow("iconUrl");
          final int _cursorIndexOfUnreadCount = _cursor.getColumnIndexOrThrow("unreadCount");
          final int _cursorIndexOfLatestMessageID = _cursor.getColumnIndexOrThrow("latestMessageID");
          // The list is sized by the row count, so an empty result yields an empty list rather
          // than null.
          final List<MessageSession> _result = new ArrayList<MessageSession>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MessageSession _item;
            _item = new MessageSession();
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpIdCode;
            // String columns are read without a null check because Cursor.getString returns null
            // for a NULL value.
            _tmpIdCode = _cursor.getString(_cursorIndexOfIdCode);
            _item.setIdCode(_tmpIdCode);
            final Long _tmpUserID;
            if (_cursor.isNull(_cursorIndexOfUserID)) {
              _tmpUserID = null;
            } else {
              _tmpUserID = _cursor.getLong(_cursorIndexOfUserID);
            }
            _item.setUserID(_tmpUserID);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpIconUrl;
            _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            _item.setIconUrl(_tmpIconUrl);
            final int _tmpUnreadCount;
            _tmpUnreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
            _item.unreadCount = _tmpUnreadCount;
            final long _tmpLatestMessageID;
            _tmpLatestMessageID = _cursor.getLong(_cursorIndexOfLatestMessageID);
            _item.latestMessageID = _tmpLatestMessageID;
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even if mapping a row throws. The query itself stays alive
          // because later recomputes reuse it.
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
