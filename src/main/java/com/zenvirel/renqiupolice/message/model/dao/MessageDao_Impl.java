/*
 * Implements MessageDao against a RoomDatabase. Writes go through a prepared insert-or-replace
 * statement and a shared delete statement, each wrapped in a transaction. The latest-message query
 * runs at once on the caller's thread, while the paged query returns LiveData that runs again
 * whenever the Message table changes. Both reads map cursor rows to Message objects through one
 * helper that reads columns by name, and Converters turns createTime between Date and Long in both
 * directions.
 */
package com.zenvirel.renqiupolice.message.model.dao;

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

import com.zenvirel.renqiupolice.message.model.Message;
import com.zenvirel.renqiupolice.utils.room.Converters;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public class MessageDao_Impl implements MessageDao {
  private final RoomDatabase __db;

  /**
   * Holds the insert SQL and the binding of a Message to its 13 parameters.
   */
  private final EntityInsertionAdapter __insertionAdapterOfMessage;

  /**
   * One delete statement is reused across calls; each use must acquire it and release it
   * afterwards.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelAll;

  public MessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessage = new EntityInsertionAdapter<Message>(__db) {
      @Override
      public String createQuery() {
        // The order of the column list sets the parameter numbers that bind uses, from 1 for id
        // through 13 for linkFlag.
        return "INSERT OR REPLACE INTO `Message`(`id`,`userId`,`sessionIdCode`,`title`,`picturePath`,`pagePath`,`summary`,`content`,`pictureFlag`,`createTime`,`simpleFlag`,`linkParam`,`linkFlag`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Message value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        // String fields are bound as SQL NULL when null and as text otherwise.
        if (value.getSessionIdCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSessionIdCode());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getPicturePath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPicturePath());
        }
        if (value.getPagePath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPagePath());
        }
        if (value.getSummary() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSummary());
        }
        if (value.getContent() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getContent());
        }
        // Int flags are bound as longs with no null case, so an unset flag stores 0.
        stmt.bindLong(9, value.getPictureFlag());
        final Long _tmp;
        // The Date becomes a Long timestamp through Converters, and a null result stores NULL.
        _tmp = Converters.dateToTimestamp(value.getCreateTime());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp);
        }
        stmt.bindLong(11, value.getSimpleFlag());
        if (value.getLinkParam() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLinkParam());
        }
        stmt.bindLong(13, value.getLinkFlag());
      }
    };
    this.__preparedStmtOfDelAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Message where userId = ? and sessionIdCode = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(Message message) {
    // The insert runs in its own transaction, committed only if it returns normally;
    // endTransaction in finally rolls it back otherwise.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessage.insert(message);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delAll(long userId, String idCode) {
    // Acquired before the transaction and released after it ends, so the shared statement is
    // handed back even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelAll.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, userId);
      _argIndex = 2;
      if (idCode == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, idCode);
      }
      // The change to the Message table also invalidates any open paged LiveData, which then
      // queries again.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelAll.release(_stmt);
    }
  }

  @Override
  public Message getLatestSync(long userId, String idCode) {
    final String _sql = "SELECT * FROM Message where userId = ? and sessionIdCode = ? order by createTime desc, id desc limit 1";
    // The pooled query object is sized for 2 arguments and returned to the pool in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    if (idCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idCode);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<Message> _result = __readMessages(_cursor);
      // LIMIT 1 gives at most one row, and no match returns null.
      return _result.isEmpty() ? null : _result.get(0);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<Message>> getAllByPage(long userId, String idCode, int page) {
    // SQLite computes the offset from the bound page; for example, page 2 gives (2 - 1) * 10 = 10
    // skipped rows.
    final String _sql = "SELECT * FROM Message where userId = ? and sessionIdCode = ? order by createTime desc, id desc limit 10 offset (? - 1) * 10";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    if (idCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idCode);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, page);
    // ComputableLiveData runs compute in the background when the LiveData becomes active and again
    // after each invalidate.
    return new ComputableLiveData<List<Message>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Message> compute() {
        // The observer is created on the first compute only; because it is added weakly, this
        // field is what keeps it alive as long as this LiveData.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("Message") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Any write to Message, for any user or session, marks the result stale and triggers
              // a new compute.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The same bound statement is reused for every re-query, which is why it is released only
        // in finalize and not after each read.
        final Cursor _cursor = __db.query(_statement);
        try {
          return __readMessages(_cursor);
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

  /**
   * Reads every remaining row of the cursor into a new list in cursor order without closing the
   * cursor; callers close it.
   */
  private List<Message> __readMessages(Cursor _cursor) {
    // Column indexes are found by name once per cursor, and a missing column throws
    // IllegalArgumentException.
    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
    final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
    final int _cursorIndexOfSessionIdCode = _cursor.getColumnIndexOrThrow("sessionIdCode");
    final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
    final int _cursorIndexOfPicturePath = _cursor.getColumnIndexOrThrow("picturePath");
    final int _cursorIndexOfPagePath = _cursor.getColumnIndexOrThrow("pagePath");
    final int _cursorIndexOfSummary = _cursor.getColumnIndexOrThrow("summary");
    final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
    final int _cursorIndexOfPictureFlag = _cursor.getColumnIndexOrThrow("pictureFlag");
    final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
    final int _cursorIndexOfSimpleFlag = _cursor.getColumnIndexOrThrow("simpleFlag");
    final int _cursorIndexOfLinkParam = _cursor.getColumnIndexOrThrow("linkParam");
    final int _cursorIndexOfLinkFlag = _cursor.getColumnIndexOrThrow("linkFlag");
    // Sized to the row count, so an empty cursor yields an empty list, never null.
    final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
    while(_cursor.moveToNext()) {
      final Message _item;
      _item = new Message();
      _item.setId(_cursor.getLong(_cursorIndexOfId));
      _item.setUserId(_cursor.getLong(_cursorIndexOfUserId));
      _item.setSessionIdCode(_cursor.getString(_cursorIndexOfSessionIdCode));
      _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
      _item.setPicturePath(_cursor.getString(_cursorIndexOfPicturePath));
      _item.setPagePath(_cursor.getString(_cursorIndexOfPagePath));
      _item.setSummary(_cursor.getString(_cursorIndexOfSummary));
      _item.setContent(_cursor.getString(_cursorIndexOfContent));
      _item.setPictureFlag(_cursor.getInt(_cursorIndexOfPictureFlag));
      final Date _tmpCreateTime;
      final Long _tmp;
      // Checked before getLong so that a NULL column becomes a null Date instead of a number.
      if (_cursor.isNull(_cursorIndexOfCreateTime)) {
        _tmp = null;
      } else {
        _tmp = _cursor.getLong(_cursorIndexOfCreateTime);
      }
      _tmpCreateTime = Converters.fromTimestamp(_tmp);
      _item.setCreateTime(_tmpCreateTime);
      _item.setSimpleFlag(_cursor.getInt(_cursorIndexOfSimpleFlag));
      _item.setLinkParam(_cursor.getString(_cursorIndexOfLinkParam));
      _item.setLinkFlag(_cursor.getInt(_cursorIndexOfLinkFlag));
      _result.add(_item);
    }
    return _result;
  }
}
