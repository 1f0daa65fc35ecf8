/*
 * Defines a Room-backed SQLite database with nine tables and hands out one data-access object per
 * table group. createOpenHelper wires a RoomOpenHelper delegate that creates, drops and checks the
 * version-5 schema, then passes that callback to the configured open-helper factory. When the file
 * opens, onOpen stores the connection and starts invalidation tracking over the same nine tables
 * that createInvalidationTracker lists. clearAllTables empties every table in one transaction and
 * then compacts the file. Each DAO accessor builds its implementation on first use and caches it
 * in a volatile field, so later callers share that instance.
 */
package com.zenvirel.renqiupolice.utils.room;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.zenvirel.renqiupolice.authority.model.AuthorityConfigDao;
import com.zenvirel.renqiupolice.authority.model.AuthorityConfigDao_Impl;
import com.zenvirel.renqiupolice.base.model.dao.UserInfoDao;
import com.zenvirel.renqiupolice.base.model.dao.UserInfoDao_Impl;
import com.zenvirel.renqiupolice.bus.model.dao.BusSearchHistoryDao;
import com.zenvirel.renqiupolice.bus.model.dao.BusSearchHistoryDao_Impl;
import com.zenvirel.renqiupolice.bus.model.dao.BusUseHistoryDao;
import com.zenvirel.renqiupolice.bus.model.dao.BusUseHistoryDao_Impl;
import com.zenvirel.renqiupolice.bus.model.dao.RouteDao;
import com.zenvirel.renqiupolice.bus.model.dao.RouteDao_Impl;
import com.zenvirel.renqiupolice.bus.model.dao.RouteSearchHistoryDao;
import com.zenvirel.renqiupolice.bus.model.dao.RouteSearchHistoryDao_Impl;
import com.zenvirel.renqiupolice.map.locationsearch.model.dao.SearchHistoryDao;
import com.zenvirel.renqiupolice.map.locationsearch.model.dao.SearchHistoryDao_Impl;
import com.zenvirel.renqiupolice.message.model.dao.MessageDao;
import com.zenvirel.renqiupolice.message.model.dao.MessageDao_Impl;
import com.zenvirel.renqiupolice.message.model.dao.MessageSessionDao;
import com.zenvirel.renqiupolice.message.model.dao.MessageSessionDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

public class AppDatabase_Impl extends AppDatabase {
  /**
   * These DAO fields start null and are filled on first request. Being volatile lets the unlocked
   * first check in each accessor see an instance that another thread has fully built.
   */
  private volatile MessageSessionDao _messageSessionDao;

  private volatile MessageDao _messageDao;

  private volatile SearchHistoryDao _searchHistoryDao;

  private volatile RouteSearchHistoryDao _routeSearchHistoryDao;

  private volatile BusSearchHistoryDao _busSearchHistoryDao;

  private volatile RouteDao _routeDao;

  private volatile UserInfoDao _userInfoDao;

  private volatile AuthorityConfigDao _authorityConfigDao;

  private volatile BusUseHistoryDao _busUseHistoryDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate declares schema version 5. RoomOpenHelper compares it with the version stored
    // in the file to decide between create, upgrade and plain open. The first hash string passed
    // after the delegate is identical to the value createAllTables writes into room_master_table.
    // A schema edit here must keep that literal, the INSERT below and the validation maps in step.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The key is the pair (idCode, userID), so the same idCode may exist once per user. The
        // nullable id column is not part of the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MessageSession` (`id` INTEGER, `idCode` TEXT NOT NULL, `userID` INTEGER NOT NULL, `name` TEXT, `iconUrl` TEXT, `unreadCount` INTEGER NOT NULL, `latestMessageID` INTEGER NOT NULL, PRIMARY KEY(`idCode`, `userID`))");
        // The three-column key (id, userId, sessionIdCode) allows the same message id under
        // different users or sessions.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Message` (`id` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `sessionIdCode` TEXT NOT NULL, `title` TEXT, `picturePath` TEXT, `pagePath` TEXT, `summary` TEXT, `content` TEXT, `pictureFlag` INTEGER NOT NULL, `createTime` INTEGER, `simpleFlag` INTEGER NOT NULL, `linkParam` TEXT, `linkFlag` INTEGER NOT NULL, PRIMARY KEY(`id`, `userId`, `sessionIdCode`))");
        // id is declared INTEGER PRIMARY KEY AUTOINCREMENT without NOT NULL. Inserting a null id
        // lets SQLite assign the next value, and values are not reused after rows are deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SearchHistory` (`latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `address` TEXT, `addressDetail` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT, `updateTime` INTEGER)");
        // Coordinates are REAL NOT NULL, while the address text and updateTime may be null. Like
        // SearchHistory, the id is auto-assigned.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RouteSearchHistory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `startLat` REAL NOT NULL, `startLng` REAL NOT NULL, `startAddress` TEXT, `startMyPos` INTEGER NOT NULL, `endLat` REAL NOT NULL, `endLng` REAL NOT NULL, `endAddress` TEXT, `endMyPos` INTEGER NOT NULL, `updateTime` INTEGER)");
        // The key is (name, type), so one name stored with two different types gives two rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BusSearchHistory` (`id` TEXT, `name` TEXT NOT NULL, `type` INTEGER NOT NULL, `extra` TEXT, `updateTime` INTEGER, PRIMARY KEY(`name`, `type`))");
        // RouteID is the only key column and is TEXT NOT NULL. RouteName may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Route` (`RouteID` TEXT NOT NULL, `RouteName` TEXT, PRIMARY KEY(`RouteID`))");
        // The table is keyed by userId alone, so writing a second row with the same userId
        // collides with the first. Only points and authorized are NOT NULL besides the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserInfo` (`userId` INTEGER NOT NULL, `userName` TEXT, `name` TEXT, `nickName` TEXT, `phone` TEXT, `userAvatar` TEXT, `gender` TEXT, `userSignature` TEXT, `email` TEXT, `birthday` TEXT, `residence` TEXT, `driverLicence` TEXT, `identification` TEXT, `token` TEXT, `points` INTEGER NOT NULL, `authorized` INTEGER NOT NULL, `roleIDCode` TEXT, PRIMARY KEY(`userId`))");
        // Each key string maps to exactly one level, because key is the whole primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AuthorityConfig` (`key` TEXT NOT NULL, `level` INTEGER NOT NULL, PRIMARY KEY(`key`))");
        // Unlike BusSearchHistory, only name is the key here. The same name with a different type
        // therefore still collides with the existing row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BusUseHistory` (`id` TEXT, `name` TEXT NOT NULL, `type` INTEGER NOT NULL, `startStation` TEXT, `endStation` TEXT, `locateStationID` TEXT, `locateStationName` TEXT, `updateTime` INTEGER, PRIMARY KEY(`name`))");
        // Room's bookkeeping table holds the schema identity hash alongside the entity tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 together with INSERT OR REPLACE keeps exactly one row, overwritten each
        // time createAllTables runs.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"69217326aa37f0b3b6722869ae0fc429\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops the same nine entity tables that createAllTables makes but leaves
        // room_master_table, whose row a later createAllTables replaces anyway. IF EXISTS lets
        // this run on a partly built file without failing.
        _db.execSQL("DROP TABLE IF EXISTS `MessageSession`");
        _db.execSQL("DROP TABLE IF EXISTS `Message`");
        _db.execSQL("DROP TABLE IF EXISTS `SearchHistory`");
        _db.execSQL("DROP TABLE IF EXISTS `RouteSearchHistory`");
        _db.execSQL("DROP TABLE IF EXISTS `BusSearchHistory`");
        _db.execSQL("DROP TABLE IF EXISTS `Route`");
        _db.execSQL("DROP TABLE IF EXISTS `UserInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `AuthorityConfig`");
        _db.execSQL("DROP TABLE IF EXISTS `BusUseHistory`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callbacks were registered, hence the guard. The size is read
        // once before the loop, so callbacks run in registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored before the invalidation tracker is initialised on it and before
        // user callbacks run. Code reached from those callbacks through this database therefore
        // finds it open.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Builds the expected shape of each table and compares it with TableInfo.read of the real
        // file, throwing on the first table that differs. Each Column takes a name, a type
        // affinity, a not-null flag and a primary-key position, where 0 means not in the key. For
        // example, idCode at 1 and userID at 2 mirror PRIMARY KEY(idCode, userID) above.
        final HashMap<String, TableInfo.Column> _columnsMessageSession = new HashMap<String, TableInfo.Column>(7);
        // id is nullable and has key position 0, matching its plain INTEGER declaration outside
        // the composite key.
        _columnsMessageSession.put("id", new TableInfo.Column("id", "INTEGER", false, 0));
        _columnsMessageSession.put("idCode", new TableInfo.Column("idCode", "TEXT", true, 1));
        _columnsMessageSession.put("userID", new TableInfo.Column("userID", "INTEGER", true, 2));
        _columnsMessageSession.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsMessageSession.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", false, 0));
        _columnsMessageSession.put("unreadCount", new TableInfo.Column("unreadCount", "INTEGER", true, 0));
        _columnsMessageSession.put("latestMessageID", new TableInfo.Column("latestMessageID", "INTEGER", true, 0));
        // The foreign-key and index sets are empty, so a migrated table that gained any foreign
        // key or index would also fail the equals check.
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessageSession = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessageSession = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessageSession = new TableInfo("MessageSession", _columnsMessageSession, _foreignKeysMessageSession, _indicesMessageSession);
        final TableInfo _existingMessageSession = TableInfo.read(_db, "MessageSession");
        // On a mismatch, the exception text prints both the expected and the found description,
        // which shows exactly which column, type, flag or key position the migration got wrong.
        if (! _infoMessageSession.equals(_existingMessageSession)) {
          throw new IllegalStateException("Migration didn't properly handle MessageSession(com.zenvirel.renqiupolice.message.model.MessageSession).\n"
                  + " Expected:\n" + _infoMessageSession + "\n"
                  + " Found:\n" + _existingMessageSession);
        }
        final HashMap<String, TableInfo.Column> _columnsMessage = new HashMap<String, TableInfo.Column>(13);
        // Key positions 1, 2 and 3 must follow the order id, userId, sessionIdCode in the PRIMARY
        // KEY clause. Listing the same columns in another order there would not match.
        _columnsMessage.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsMessage.put("userId", new TableInfo.Column("userId", "INTEGER", true, 2));
        _columnsMessage.put("sessionIdCode", new TableInfo.Column("sessionIdCode", "TEXT", true, 3));
        _columnsMessage.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsMessage.put("picturePath", new TableInfo.Column("picturePath", "TEXT", false, 0));
        _columnsMessage.put("pagePath", new TableInfo.Column("pagePath", "TEXT", false, 0));
        _columnsMessage.put("summary", new TableInfo.Column("summary", "TEXT", false, 0));
        _columnsMessage.put("content", new TableInfo.Column("content", "TEXT", false, 0));
        _columnsMessage.put("pictureFlag", new TableInfo.Column("pictureFlag", "INTEGER", true, 0));
        // createTime is nullable INTEGER, unlike the three flag columns, which are NOT NULL.
        _columnsMessage.put("createTime", new TableInfo.Column("createTime", "INTEGER", false, 0));
        _columnsMessage.put("simpleFlag", new TableInfo.Column("simpleFlag", "INTEGER", true, 0));
        _columnsMessage.put("linkParam", new TableInfo.Column("linkParam", "TEXT", false, 0));
        _columnsMessage.put("linkFlag", new TableInfo.Column("linkFlag", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessage = new TableInfo("Message", _columnsMessage, _foreignKeysMessage, _indicesMessage);
        final TableInfo _existingMessage = TableInfo.read(_db, "Message");
        if (! _infoMessage.equals(_existingMessage)) {
          throw new IllegalStateException("Migration didn't properly handle Message(com.zenvirel.renqiupolice.message.model.Message).\n"
                  + " Expected:\n" + _infoMessage + "\n"
                  + " Found:\n" + _existingMessage);
        }
        final HashMap<String, TableInfo.Column> _columnsSearchHistory = new HashMap<String, TableInfo.Column>(6);
        _columnsSearchHistory.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0));
        _columnsSearchHistory.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0));
        _columnsSearchHistory.put("address", new TableInfo.Column("address", "TEXT", false, 0));
        _columnsSearchHistory.put("addressDetail", new TableInfo.Column("addressDetail", "TEXT", false, 0));
        // id is the key at position 1 but is marked nullable, because the CREATE statement gives
        // it no NOT NULL. Adding NOT NULL in a migration would make this check fail.
        _columnsSearchHistory.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsSearchHistory.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchHistory = new TableInfo("SearchHistory", _columnsSearchHistory, _foreignKeysSearchHistory, _indicesSearchHistory);
        final TableInfo _existingSearchHistory = TableInfo.read(_db, "SearchHistory");
        if (! _infoSearchHistory.equals(_existingSearchHistory)) {
          throw new IllegalStateException("Migration didn't properly handle SearchHistory(com.zenvirel.renqiupolice.map.locationsearch.model.SearchHistory).\n"
                  + " Expected:\n" + _infoSearchHistory + "\n"
                  + " Found:\n" + _existingSearchHistory);
        }
        final HashMap<String, TableInfo.Column> _columnsRouteSearchHistory = new HashMap<String, TableInfo.Column>(10);
        // This follows the same pattern as SearchHistory: an auto-assigned id at key position 1,
        // with the not-null flag false.
        _columnsRouteSearchHistory.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsRouteSearchHistory.put("startLat", new TableInfo.Column("startLat", "REAL", true, 0));
        _columnsRouteSearchHistory.put("startLng", new TableInfo.Column("startLng", "REAL", true, 0));
        _columnsRouteSearchHistory.put("startAddress", new TableInfo.Column("startAddress", "TEXT", false, 0));
        _columnsRouteSearchHistory.put("startMyPos", new TableInfo.Column("startMyPos", "INTEGER", true, 0));
        _columnsRouteSearchHistory.put("endLat", new TableInfo.Column("endLat", "REAL", true, 0));
        _columnsRouteSearchHistory.put("endLng", new TableInfo.Column("endLng", "REAL", true, 0));
        _columnsRouteSearchHistory.put("endAddress", new TableInfo.Column("endAddress", "TEXT", false, 0));
        _columnsRouteSearchHistory.put("endMyPos", new TableInfo.Column("endMyPos", "INTEGER", true, 0));
        _columnsRouteSearchHistory.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRouteSearchHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRouteSearchHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRouteSearchHistory = new TableInfo("RouteSearchHistory", _columnsRouteSearchHistory, _foreignKeysRouteSearchHistory, _indicesRouteSearchHistory);
        final TableInfo _existingRouteSearchHistory = TableInfo.read(_db, "RouteSearchHistory");
        if (! _infoRouteSearchHistory.equals(_existingRouteSearchHistory)) {
          throw new IllegalStateException("Migration didn't properly handle RouteSearchHistory(com.zenvirel.renqiupolice.bus.model.RouteSearchHistory).\n"
                  + " Expected:\n" + _infoRouteSearchHistory + "\n"
                  + " Found:\n" + _existingRouteSearchHistory);
        }
        final HashMap<String, TableInfo.Column> _columnsBusSearchHistory = new HashMap<String, TableInfo.Column>(5);
        _columnsBusSearchHistory.put("id", new TableInfo.Column("id", "TEXT", false, 0));
        _columnsBusSearchHistory.put("name", new TableInfo.Column("name", "TEXT", true, 1));
        // type sits at key position 2 after name at 1, matching PRIMARY KEY(name, type).
        _columnsBusSearchHistory.put("type", new TableInfo.Column("type", "INTEGER", true, 2));
        _columnsBusSearchHistory.put("extra", new TableInfo.Column("extra", "TEXT", false, 0));
        _columnsBusSearchHistory.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBusSearchHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBusSearchHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBusSearchHistory = new TableInfo("BusSearchHistory", _columnsBusSearchHistory, _foreignKeysBusSearchHistory, _indicesBusSearchHistory);
        final TableInfo _existingBusSearchHistory = TableInfo.read(_db, "BusSearchHistory");
        if (! _infoBusSearchHistory.equals(_existingBusSearchHistory)) {
          throw new IllegalStateException("Migration didn't properly handle BusSearchHistory(com.zenvirel.renqiupolice.bus.model.BusSearchHistory).\n"
                  + " Expected:\n" + _infoBusSearchHistory + "\n"
                  + " Found:\n" + _existingBusSearchHistory);
        }
        final HashMap<String, TableInfo.Column> _columnsRoute = new HashMap<String, TableInfo.Column>(2);
        // The only column with a nonzero key position here is RouteID.
        _columnsRoute.put("RouteID", new TableInfo.Column("RouteID", "TEXT", true, 1));
        _columnsRoute.put("RouteName", new TableInfo.Column("RouteName", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRoute = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRoute = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRoute = new TableInfo("Route", _columnsRoute, _foreignKeysRoute, _indicesRoute);
        final TableInfo _existingRoute = TableInfo.read(_db, "Route");
        if (! _infoRoute.equals(_existingRoute)) {
          // The message names the model class behind the Route table, whose class name differs
          // from the table name.
          throw new IllegalStateException("Migration didn't properly handle Route(com.zenvirel.renqiupolice.bus.model.real.BaseRoute).\n"
                  + " Expected:\n" + _infoRoute + "\n"
                  + " Found:\n" + _existingRoute);
        }
        // The initial map capacity of 17 equals the number of columns put below.
        final HashMap<String, TableInfo.Column> _columnsUserInfo = new HashMap<String, TableInfo.Column>(17);
        _columnsUserInfo.put("userId", new TableInfo.Column("userId", "INTEGER", true, 1));
        _columnsUserInfo.put("userName", new TableInfo.Column("userName", "TEXT", false, 0));
        _columnsUserInfo.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsUserInfo.put("nickName", new TableInfo.Column("nickName", "TEXT", false, 0));
        _columnsUserInfo.put("phone", new TableInfo.Column("phone", "TEXT", false, 0));
        _columnsUserInfo.put("userAvatar", new TableInfo.Column("userAvatar", "TEXT", false, 0));
        _columnsUserInfo.put("gender", new TableInfo.Column("gender", "TEXT", false, 0));
        _columnsUserInfo.put("userSignature", new TableInfo.Column("userSignature", "TEXT", false, 0));
        _columnsUserInfo.put("email", new TableInfo.Column("email", "TEXT", false, 0));
        _columnsUserInfo.put("birthday", new TableInfo.Column("birthday", "TEXT", false, 0));
        _columnsUserInfo.put("residence", new TableInfo.Column("residence", "TEXT", false, 0));
        _columnsUserInfo.put("driverLicence", new TableInfo.Column("driverLicence", "TEXT", false, 0));
        _columnsUserInfo.put("identification", new TableInfo.Column("identification", "TEXT", false, 0));
        _columnsUserInfo.put("token", new TableInfo.Column("token", "TEXT", false, 0));
        _columnsUserInfo.put("points", new TableInfo.Column("points", "INTEGER", true, 0));
        _columnsUserInfo.put("authorized", new TableInfo.Column("authorized", "INTEGER", true, 0));
        _columnsUserInfo.put("roleIDCode", new TableInfo.Column("roleIDCode", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserInfo = new TableInfo("UserInfo", _columnsUserInfo, _foreignKeysUserInfo, _indicesUserInfo);
        final TableInfo _existingUserInfo = TableInfo.read(_db, "UserInfo");
        if (! _infoUserInfo.equals(_existingUserInfo)) {
          throw new IllegalStateException("Migration didn't properly handle UserInfo(com.zenvirel.renqiupolice.base.model.UserInfo).\n"
                  + " Expected:\n" + _infoUserInfo + "\n"
                  + " Found:\n" + _existingUserInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsAuthorityConfig = new HashMap<String, TableInfo.Column>(2);
        // key is TEXT NOT NULL and the sole primary key. level must also be non-null.
        _columnsAuthorityConfig.put("key", new TableInfo.Column("key", "TEXT", true, 1));
        _columnsAuthorityConfig.put("level", new TableInfo.Column("level", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAuthorityConfig = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAuthorityConfig = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAuthorityConfig = new TableInfo("AuthorityConfig", _columnsAuthorityConfig, _foreignKeysAuthorityConfig, _indicesAuthorityConfig);
        final TableInfo _existingAuthorityConfig = TableInfo.read(_db, "AuthorityConfig");
        if (! _infoAuthorityConfig.equals(_existingAuthorityConfig)) {
          throw new IllegalStateException("Migration didn't properly handle AuthorityConfig(com.zenvirel.renqiupolice.authority.model.AuthorityConfig).\n"
                  + " Expected:\n" + _infoAuthorityConfig + "\n"
                  + " Found:\n" + _existingAuthorityConfig);
        }
        final HashMap<String, TableInfo.Column> _columnsBusUseHistory = new HashMap<String, TableInfo.Column>(8);
        _columnsBusUseHistory.put("id", new TableInfo.Column("id", "TEXT", false, 0));
        _columnsBusUseHistory.put("name", new TableInfo.Column("name", "TEXT", true, 1));
        // type has key position 0 here, unlike in BusSearchHistory, because this table is keyed by
        // name only.
        _columnsBusUseHistory.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        _columnsBusUseHistory.put("startStation", new TableInfo.Column("startStation", "TEXT", false, 0));
        _columnsBusUseHistory.put("endStation", new TableInfo.Column("endStation", "TEXT", false, 0));
        _columnsBusUseHistory.put("locateStationID", new TableInfo.Column("locateStationID", "TEXT", false, 0));
        _columnsBusUseHistory.put("locateStationName", new TableInfo.Column("locateStationName", "TEXT", false, 0));
        _columnsBusUseHistory.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBusUseHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBusUseHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBusUseHistory = new TableInfo("BusUseHistory", _columnsBusUseHistory, _foreignKeysBusUseHistory, _indicesBusUseHistory);
        final TableInfo _existingBusUseHistory = TableInfo.read(_db, "BusUseHistory");
        if (! _infoBusUseHistory.equals(_existingBusUseHistory)) {
          throw new IllegalStateException("Migration didn't properly handle BusUseHistory(com.zenvirel.renqiupolice.bus.model.BusUseHistory).\n"
                  + " Expected:\n" + _infoBusUseHistory + "\n"
                  + " Found:\n" + _existingBusUseHistory);
        }
      }
    }, "69217326aa37f0b3b6722869ae0fc429", "5bde69f7ef66922e8addf9bd530ac7a2");
    // The helper configuration carries the app context, the database name from the Room
    // configuration and the callback built above. A null name gives an in-memory database under
    // the framework's SQLite helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // Which open-helper implementation is used is decided by the factory in the configuration, not
    // here. This method only supplies the configuration and callback it needs.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Observers are notified per table name. The list must name the same nine tables as
    // createAllTables, or changes to a table left off would not be reported.
    return new InvalidationTracker(this, "MessageSession","Message","SearchHistory","RouteSearchHistory","BusSearchHistory","Route","UserInfo","AuthorityConfig","BusUseHistory");
  }

  @Override
  public void clearAllTables() {
    // The base-class check refuses to run on the main thread, since the deletes, checkpoint and
    // VACUUM below can block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All nine deletes share one transaction, so either every table is emptied or, if one delete
      // throws, none of them commit.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `MessageSession`");
      _db.execSQL("DELETE FROM `Message`");
      _db.execSQL("DELETE FROM `SearchHistory`");
      _db.execSQL("DELETE FROM `RouteSearchHistory`");
      _db.execSQL("DELETE FROM `BusSearchHistory`");
      _db.execSQL("DELETE FROM `Route`");
      _db.execSQL("DELETE FROM `UserInfo`");
      _db.execSQL("DELETE FROM `AuthorityConfig`");
      _db.execSQL("DELETE FROM `BusUseHistory`");
      // The transaction is marked successful only after the last delete. An exception before this
      // point leaves it unmarked, and endTransaction then rolls it back.
      super.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally so a failed delete still closes the transaction instead of
      // leaving it open on the connection.
      super.endTransaction();
      // The checkpoint copies pending write-ahead-log content back into the main database file.
      // The returned cursor is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If the caller already had an outer transaction
      // open, endTransaction above closed only this level, so the compaction is skipped.
      if (!_db.inTransaction()) {
        // Rebuilds the database file so the pages freed by the deletes are given back instead of
        // staying in the file.
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public MessageSessionDao sessionDao() {
    // This is the fast path: once the field is set, no lock is taken.
    if (_messageSessionDao != null) {
      return _messageSessionDao;
    } else {
      // Locking on this database object and re-checking inside prevents two threads that both saw
      // null from each constructing an instance. Every DAO accessor below shares this same lock.
      synchronized(this) {
        if(_messageSessionDao == null) {
          // The implementation is constructed with this database instance, and the volatile write
          // publishes it to other threads.
          _messageSessionDao = new MessageSessionDao_Impl(this);
        }
        return _messageSessionDao;
      }
    }
  }

  @Override
  public MessageDao messageDao() {
    // This uses the same lazy single-instance pattern as sessionDao, caching a MessageDao_Impl in
    // _messageDao.
    if (_messageDao != null) {
      return _messageDao;
    } else {
      synchronized(this) {
        // The second null check runs under the lock, so a thread that waited here reuses the
        // instance the first thread built.
        if(_messageDao == null) {
          _messageDao = new MessageDao_Impl(this);
        }
        return _messageDao;
      }
    }
  }

  @Override
  public SearchHistoryDao searchHistoryDao() {
    // After the first call, this returns the cached SearchHistoryDao_Impl without synchronizing.
    if (_searchHistoryDao != null) {
      return _searchHistoryDao;
    } else {
      synchronized(this) {
        if(_searchHistoryDao == null) {
          _searchHistoryDao = new SearchHistoryDao_Impl(this);
        }
        return _searchHistoryDao;
      }
    }
  }

  @Override
  public RouteSearchHistoryDao routeSearchHistoryDao() {
    if (_routeSearchHistoryDao != null) {
      return _routeSearchHistoryDao;
    } else {
      synchronized(this) {
        // The re-check under the lock ensures only one RouteSearchHistoryDao_Impl is ever stored,
        // even with concurrent first calls.
        if(_routeSearchHistoryDao == null) {
          _routeSearchHistoryDao = new RouteSearchHistoryDao_Impl(this);
        }
        return _routeSearchHistoryDao;
      }
    }
  }

  @Override
  public BusSearchHistoryDao busSearchHistoryDao() {
    // After the first call, the cached BusSearchHistoryDao_Impl is returned without locking.
    if (_busSearchHistoryDao != null) {
      return _busSearchHistoryDao;
    } else {
      synchronized(this) {
        if(_busSearchHistoryDao == null) {
          _busSearchHistoryDao = new BusSearchHistoryDao_Impl(this);
        }
        return _busSearchHistoryDao;
      }
    }
  }

  @Override
  public RouteDao routeDao() {
    if (_routeDao != null) {
      return _routeDao;
    } else {
      synchronized(this) {
        // RouteDao_Impl is built at most once per database object and then shared by all callers.
        if(_routeDao == null) {
          _routeDao = new RouteDao_Impl(this);
        }
        return _routeDao;
      }
    }
  }

  @Override
  public UserInfoDao userInfoDao() {
    if (_userInfoDao != null) {
      return _userInfoDao;
    } else {
      synchronized(this) {
        // The UserInfoDao_Impl is created only under the lock after a second null check, then
        // cached for all later callers.
        if(_userInfoDao == null) {
          _userInfoDao = new UserInfoDao_Impl(this);
        }
        return _userInfoDao;
      }
    }
  }

  @Override
  public AuthorityConfigDao authorityConfigDao() {
    if (_authorityConfigDao != null) {
      return _authorityConfigDao;
    } else {
      synchronized(this) {
        // The AuthorityConfigDao_Impl is created once under the shared lock. Later calls return
        // the cached field directly.
        if(_authorityConfigDao == null) {
          _authorityConfigDao = new AuthorityConfigDao_Impl(this);
        }
        return _authorityConfigDao;
      }
    }
  }

  @Override
  public BusUseHistoryDao busUseHistoryDao() {
    // This is the final accessor and follows the same pattern: an unlocked read, then a locked
    // re-check and a single construction of BusUseHistoryDao_Impl.
    if (_busUseHistoryDao != null) {
      return _busUseHistoryDao;
    } else {
      synchronized(this) {
        if(_busUseHistoryDao == null) {
          _busUseHistoryDao = new BusUseHistoryDao_Impl(this);
        }
        return _busUseHistoryDao;
      }
    }
  }
}
