package com.zenvirel.renqiupolice.utils.room;

import android.arch.persistence.room.TypeConverter;

import java.util.Date;

/**
 * Room's column types for dates: stored as epoch milliseconds.
 */
public class Converters {

    @TypeConverter
    public static Date fromTimestamp(Long value) {
        // A null column stays null in both directions. Dates are stored as epoch milliseconds.
        return value == null ? null : new Date(value);
    }

    @TypeConverter
    public static Long dateToTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }
}
