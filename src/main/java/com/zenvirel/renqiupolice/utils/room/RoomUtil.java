/*
 * Builds the single Room database, named "app", and supplies the migrations that take an existing
 * file from version 1 up to 5. The database is created lazily through Holder the first time db()
 * is called, and db() is the only way to reach it. The migrations chain 1→2→3→4→5, so Room runs
 * them in sequence from any older version. No destructive fallback is set, so a version gap with
 * no migration makes Room throw instead of wiping the data.
 */
package com.zenvirel.renqiupolice.utils.room;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.migration.Migration;

import com.zenvirel.renqiupolice.base.MyApplication;

public class RoomUtil {
    private AppDatabase database;

    private RoomUtil() {
        database = Room.databaseBuilder(MyApplication.getGlobalApplication(),
                AppDatabase.class, "app")
                .addMigrations(MIGRATION_1_2)
                .addMigrations(MIGRATION_2_3)
                .addMigrations(MIGRATION_3_4)
                .addMigrations(MIGRATION_4_5)
                .build();
    }


    /**
     * The JVM initialises this holder class once, on the first call to db(), which makes creation
     * lazy and thread-safe without locks.
     */
    private static class Holder {
        static RoomUtil instance = new RoomUtil();
    }

    public static AppDatabase db() {
        return Holder.instance.database;
    }

    static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Adds the Route table, then drops and recreates BusSearchHistory with a composite key
            // of name and type; existing search history rows are lost in this upgrade.
            database.execSQL("CREATE TABLE IF NOT EXISTS `Route` (`RouteID` TEXT NOT NULL, `RouteName` TEXT, PRIMARY KEY(`RouteID`))");
            database.execSQL("DROP TABLE IF EXISTS `BusSearchHistory`");
            database.execSQL("CREATE TABLE IF NOT EXISTS `BusSearchHistory` (`id` TEXT, `name` TEXT NOT NULL, `type` INTEGER NOT NULL, `extra` TEXT, `updateTime` INTEGER, PRIMARY KEY(`name`, `type`))");
        }
    };

    static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // The SQL must match what Room expects for the UserInfo entity at version 3, because
            // Room checks the schema after migrating.
            database.execSQL("CREATE TABLE IF NOT EXISTS `UserInfo` (`userId` INTEGER NOT NULL, `userName` TEXT, `phone` TEXT, `name` TEXT, `userAvatar` TEXT, `gender` TEXT, `driverLicence` TEXT, `identification` TEXT, `token` TEXT, `roleIDCode` TEXT, `homeAddress` TEXT, `homeCoordX` REAL, `homeCoordY` REAL, `companyAddress` TEXT, `companyCoordX` REAL, `companyCoordY` REAL, PRIMARY KEY(`userId`))");
        }
    };

    static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `AuthorityConfig` (`key` TEXT NOT NULL, `level` INTEGER NOT NULL, PRIMARY KEY(`key`))");

            // UserInfo is dropped and recreated instead of altered, so any profile cached before
            // version 4 is discarded.
            database.execSQL("DROP TABLE IF EXISTS `UserInfo`");
            database.execSQL("CREATE TABLE IF NOT EXISTS `UserInfo` (`userId` INTEGER NOT NULL, `userName` TEXT, `name` TEXT, `nickName` TEXT, `phone` TEXT, `userAvatar` TEXT, `gender` TEXT, `userSignature` TEXT, `email` TEXT, `birthday` TEXT, `residence` TEXT, `driverLicence` TEXT, `identification` TEXT, `token` TEXT, `points` INTEGER NOT NULL, `authorized` INTEGER NOT NULL, `roleIDCode` TEXT, PRIMARY KEY(`userId`))");
        }
    };

    static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // BusUseHistory is keyed on name alone, so a second entry with the same name takes the
            // place of the first rather than adding a row.
            database.execSQL("CREATE TABLE IF NOT EXISTS `BusUseHistory` (`id` TEXT, `name` TEXT NOT NULL, `type` INTEGER NOT NULL, `startStation` TEXT, `endStation` TEXT, `locateStationID` TEXT, `locateStationName` TEXT, `updateTime` INTEGER, PRIMARY KEY(`name`))");
        }
    };


}
