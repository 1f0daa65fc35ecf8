/*
 * Implements the UserInfo data-access interface on a RoomDatabase. insert binds every UserInfo
 * field to a positional INSERT OR REPLACE statement and runs it inside a transaction. get runs a
 * select with one argument, copies the first row column by column into a new UserInfo, and returns
 * null when there is no row. The bind positions in insert and the column reads in get must cover
 * the same seventeen columns, so a new UserInfo field needs a column name, a bind position and a
 * cursor read. Booleans are stored as the integers 1 and 0.
 */
package com.zenvirel.renqiupolice.base.model.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.zenvirel.renqiupolice.base.model.UserInfo;

public class UserInfoDao_Impl implements UserInfoDao {
  /**
   * The adapter below also works on this database, so inserts and queries use one connection
   * source.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused for every insert; it compiles its statement from
   * createQuery.
   */
  private final EntityInsertionAdapter __insertionAdapterOfUserInfo;

  public UserInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserInfo = new EntityInsertionAdapter<UserInfo>(__db) {
      @Override
      public String createQuery() {
        // The order of this column list sets the bind positions below: userId is 1, roleIDCode is
        // 17. A row that conflicts on a primary or unique key is overwritten, not rejected.
        return "INSERT OR REPLACE INTO `UserInfo`(`userId`,`userName`,`name`,`nickName`,`phone`,`userAvatar`,`gender`,`userSignature`,`email`,`birthday`,`residence`,`driverLicence`,`identification`,`token`,`points`,`authorized`,`roleIDCode`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserInfo value) {
        stmt.bindLong(1, value.userId);
        // Each String field is checked for null and bound as SQL NULL, never passed to bindString
        // as null; the same pattern repeats for positions 2 to 14 and 17.
        if (value.userName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.userName);
        }
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        if (value.nickName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.nickName);
        }
        if (value.phone == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.phone);
        }
        if (value.userAvatar == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.userAvatar);
        }
        if (value.gender == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.gender);
        }
        if (value.userSignature == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.userSignature);
        }
        if (value.email == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.email);
        }
        if (value.birthday == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.birthday);
        }
        if (value.residence == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.residence);
        }
        if (value.driverLicence == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.driverLicence);
        }
        if (value.identification == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.identification);
        }
        if (value.token == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.token);
        }
        // points is an int; it is widened to long for binding.
        stmt.bindLong(15, value.points);
        final int _tmp;
        // authorized is stored as 1 or 0; get reads any non-zero value back as true.
        _tmp = value.authorized ? 1 : 0;
        stmt.bindLong(16, _tmp);
        if (value.roleIDCode == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.roleIDCode);
        }
      }
    };
  }

  @Override
  public void insert(UserInfo userInfo) {
    // If insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
    // block rolls the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserInfo.insert(userInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public UserInfo get(int userId) {
    final String _sql = "SELECT * FROM UserInfo where userId = ?";
    // Takes a query object from Room's pool with one argument slot; the finally block below
    // releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Argument indexes start at 1, matching the single placeholder in the SQL.
    _statement.bindLong(_argIndex, userId);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up by name once, before reading; getColumnIndexOrThrow throws if
      // a column is missing from the result.
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("nickName");
      final int _cursorIndexOfPhone = _cursor.getColumnIndexOrThrow("phone");
      final int _cursorIndexOfUserAvatar = _cursor.getColumnIndexOrThrow("userAvatar");
      final int _cursorIndexOfGender = _cursor.getColumnIndexOrThrow("gender");
      final int _cursorIndexOfUserSignature = _cursor.getColumnIndexOrThrow("userSignature");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
      final int _cursorIndexOfBirthday = _cursor.getColumnIndexOrThrow("birthday");
      final int _cursorIndexOfResidence = _cursor.getColumnIndexOrThrow("residence");
      final int _cursorIndexOfDriverLicence = _cursor.getColumnIndexOrThrow("driverLicence");
      final int _cursorIndexOfIdentification = _cursor.getColumnIndexOrThrow("identification");
      final int _cursorIndexOfToken = _cursor.getColumnIndexOrThrow("token");
      final int _cursorIndexOfPoints = _cursor.getColumnIndexOrThrow("points");
      final int _cursorIndexOfAuthorized = _cursor.getColumnIndexOrThrow("authorized");
      final int _cursorIndexOfRoleIDCode = _cursor.getColumnIndexOrThrow("roleIDCode");
      final UserInfo _result;
      // Only the first row is read, so extra rows with the same userId are ignored. When there is
      // no row, the result is null.
      if(_cursor.moveToFirst()) {
        _result = new UserInfo();
        _result.userId = _cursor.getInt(_cursorIndexOfUserId);
        // A SQL NULL comes back as a null String, which matches how insert stores null fields.
        _result.userName = _cursor.getString(_cursorIndexOfUserName);
        _result.name = _cursor.getString(_cursorIndexOfName);
        _result.nickName = _cursor.getString(_cursorIndexOfNickName);
        _result.phone = _cursor.getString(_cursorIndexOfPhone);
        _result.userAvatar = _cursor.getString(_cursorIndexOfUserAvatar);
        _result.gender = _cursor.getString(_cursorIndexOfGender);
        _result.userSignature = _cursor.getString(_cursorIndexOfUserSignature);
        _result.email = _cursor.getString(_cursorIndexOfEmail);
        _result.birthday = _cursor.getString(_cursorIndexOfBirthday);
        _result.residence = _cursor.getString(_cursorIndexOfResidence);
        _result.driverLicence = _cursor.getString(_cursorIndexOfDriverLicence);
        _result.identification = _cursor.getString(_cursorIndexOfIdentification);
        _result.token = _cursor.getString(_cursorIndexOfToken);
        _result.points = _cursor.getInt(_cursorIndexOfPoints);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAuthorized);
        _result.authorized = _tmp != 0;
        _result.roleIDCode = _cursor.getString(_cursorIndexOfRoleIDCode);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even when mapping throws, so no pooled
      // statement is lost.
      _cursor.close();
      _statement.release();
    }
  }
}
