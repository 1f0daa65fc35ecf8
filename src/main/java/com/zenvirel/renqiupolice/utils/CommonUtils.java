package com.zenvirel.renqiupolice.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.StringRes;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvirel.renqiupolice.base.MyApplication;
import com.zenvirel.renqiupolice.my.model.CarInfo;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;

/**
 * Small helpers the screens share: the signed-in user, input checks, dates, distances, assets.
 */
public class CommonUtils {
    private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] ID_CHECK = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /** The signed-in user's id, 0 when nobody is signed in. */
    public static int getUserId() {
        return PreferenceUtils.getInstance().getUserId();
    }

    public static String getString(@StringRes int resId) {
        return MyApplication.getGlobalApplication().getString(resId);
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty version name stands for a package that can't be found.
            return "";
        }
    }

    /** A mainland mobile number: 11 digits starting with 1 and 3 to 9. */
    public static boolean verifyMobile(String mobile) {
        return mobile != null && mobile.matches("^1[3-9]\\d{9}$");
    }

    /** A login password: 6 to 16 letters, digits or underscores. */
    public static boolean verifyLoginPwd(String pwd) {
        return pwd != null && pwd.matches("^\\w{6,16}$");
    }

    /** A resident identity card number: 18 characters with a valid birth date and check digit. */
    public static boolean verifyId(String id) {
        // The format check comes first, so the steps below can read every character as a digit,
        // except the last.
        if (id == null || !id.matches("^\\d{17}[\\dXx]$")) {
            return false;
        }
        // Characters 7 to 14 hold the birth date. Non-lenient parsing rejects impossible dates
        // such as 19990230 instead of rolling them over into March.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        format.setLenient(false);
        try {
            Date birth = format.parse(id.substring(6, 14));
            if (birth.after(new Date())) {
                return false;
            }
        } catch (ParseException e) {
            return false;
        }
        // Weighted sum of the first 17 digits. The sum mod 11 indexes ID_CHECK for the expected
        // last character. For example, a remainder of 2 expects 'X', and a lowercase 'x' is
        // accepted as well.
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return Character.toUpperCase(id.charAt(17)) == ID_CHECK[sum % 11];
    }

    /** Now, as yyyy-MM-dd HH:mm:ss. */
    public static String getTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /** Today, as "M月d日 星期X". */
    public static String getDateAndWeek() {
        Calendar calendar = Calendar.getInstance();
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so minus 1 indexes WEEK, which
        // starts at 星期日.
        return new SimpleDateFormat("M月d日", Locale.CHINA).format(calendar.getTime()) + " "
                + WEEK[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** The weekday ("星期X") of a yyyy-MM-dd date; the text itself when it is no such date. */
    public static String getWeek(String date) {
        // Null or "" gives "". Unparsable text is returned as it is.
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date));
            return WEEK[calendar.get(Calendar.DAY_OF_WEEK) - 1];
        } catch (ParseException e) {
            return date;
        }
    }

    /** True at night (18:00 to 6:00). */
    public static boolean getCurrentTime() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // The hours 18 through 23 and 0 through 5 count as night.
        return hour >= 18 || hour < 6;
    }

    /** The distance between two points, in kilometres to two decimals. */
    public static double getDistance(double lat1, double lng1, double lat2, double lng2) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double a = radLat1 - radLat2;
        double b = Math.toRadians(lng1) - Math.toRadians(lng2);
        // Haversine central angle in radians. 6378.137 is the Earth's radius in km. One degree of
        // latitude gives 0.017453 * 6378.137 = 111.32 km.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        // ×100, round, ÷100.0 keeps two decimals: 1.23456 becomes 1.23.
        return Math.round(s * 6378.137 * 100) / 100.0;
    }

    public static int dip2px(Context context, float dpValue) {
        return DensityUtil.dip2px(context, dpValue);
    }

    /** A picture from the app's assets, or null when there is none. */
    public static Bitmap getImageFromAssetsFile(Context context, String fileName) {
        try (InputStream is = context.getAssets().open(fileName)) {
            return BitmapFactory.decodeStream(is);
        } catch (IOException e) {
            LogUtils.e(e);
            return null;
        }
    }

    /** The car brands of the assets (car/brands.json) added to the list when it is empty; the list. */
    public static List<CarInfo> getCarInfoList(Context context, List<CarInfo> list) {
        // Only an empty list is filled, so a list kept by the caller loads the asset once. A
        // failed read leaves it empty.
        if (list.isEmpty()) {
            try (Scanner scanner = new Scanner(context.getAssets().open("car/brands.json"), "UTF-8")) {
                // The "\\A" delimiter makes the whole file a single token.
                JSONArray brands = JSON.parseArray(scanner.useDelimiter("\\A").next());
                for (int i = 0; i < brands.size(); i++) {
                    JSONObject brand = brands.getJSONObject(i);
                    list.add(new CarInfo(brand.getString("name"), brand.getString("logo"), brand.getString("initial")));
                }
            } catch (IOException e) {
                LogUtils.e(e);
            }
        }
        return list;
    }
}
