package com.zenvirel.renqiupolice.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the lists show them.
 */
public class DateUtil {

    /** The time (HH:mm) for a date of today, else the date (yyyy-MM-dd); "" for none. */
    public static String dateOrTime(Date date) {
        if (date == null) {
            return "";
        }
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        // "Today" compares year and day of year in the device's time zone.
        boolean today = now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR);
        // A new formatter on each call, so calls from different threads share no formatter state.
        return new SimpleDateFormat(today ? "HH:mm" : "yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /** The time of day, HH:mm; "" for none. */
    public static String time(Date date) {
        return date == null ? "" : new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
    }
}
