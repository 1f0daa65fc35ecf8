package com.zenvirel.renqiupolice.utils.room;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.TypeConverters;

import com.zenvirel.renqiupolice.authority.model.AuthorityConfig;
import com.zenvirel.renqiupolice.authority.model.AuthorityConfigDao;
import com.zenvirel.renqiupolice.base.model.UserInfo;
import com.zenvirel.renqiupolice.base.model.dao.UserInfoDao;
import com.zenvirel.renqiupolice.bus.model.BusSearchHistory;
import com.zenvirel.renqiupolice.bus.model.BusUseHistory;
import com.zenvirel.renqiupolice.bus.model.RouteSearchHistory;
import com.zenvirel.renqiupolice.bus.model.dao.BusSearchHistoryDao;
import com.zenvirel.renqiupolice.bus.model.dao.BusUseHistoryDao;
import com.zenvirel.renqiupolice.bus.model.dao.RouteDao;
import com.zenvirel.renqiupolice.bus.model.dao.RouteSearchHistoryDao;
import com.zenvirel.renqiupolice.bus.model.real.BaseRoute;
import com.zenvirel.renqiupolice.map.locationsearch.model.SearchHistory;
import com.zenvirel.renqiupolice.map.locationsearch.model.dao.SearchHistoryDao;
import com.zenvirel.renqiupolice.message.model.Message;
import com.zenvirel.renqiupolice.message.model.MessageSession;
import com.zenvirel.renqiupolice.message.model.dao.MessageDao;
import com.zenvirel.renqiupolice.message.model.dao.MessageSessionDao;

/**
 * Declares the Room database: nine entity tables, nine DAO getters, and Converters for column
 * types Room cannot store on its own. Room generates the implementation. Version 5 must match the
 * last migration in RoomUtil. Any schema change to an entity needs a higher version and a matching
 * migration, or Room fails when the database is opened.
 */
@Database(entities = {MessageSession.class, Message.class, SearchHistory.class,
        RouteSearchHistory.class, BusSearchHistory.class, BaseRoute.class,
        UserInfo.class, AuthorityConfig.class, BusUseHistory.class}, version = 5)
@TypeConverters(Converters.class)
public abstract class AppDatabase extends RoomDatabase {
    // Room implements each abstract getter; callers reach them through RoomUtil.db().
    public abstract MessageSessionDao sessionDao();
    public abstract MessageDao messageDao();
    public abstract SearchHistoryDao searchHistoryDao();
    public abstract RouteSearchHistoryDao routeSearchHistoryDao();
    public abstract BusSearchHistoryDao busSearchHistoryDao();
    public abstract BusUseHistoryDao busUseHistoryDao();
    public abstract RouteDao routeDao();
    public abstract UserInfoDao userInfoDao();
    // Every getter returns a DAO that works on the same database, so all of them share one
    // connection pool and one schema version.
    public abstract AuthorityConfigDao authorityConfigDao();
}
