/*
 * Converts between epoch milliseconds and text in a few fixed formats under Locale.CHINA, and
 * turns server times given in seconds into milliseconds.
 */
package com.lanroren.fixingman.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /**
     * These formatters are shared static SimpleDateFormat objects, and that class is not
     * thread-safe, so each one should be used by one thread at a time.
     */
    public static final SimpleDateFormat DEFAULT_SDF = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    /** 2020年01月02日 */
    public static final SimpleDateFormat YMD_ZH_SDF = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
    /** 2020年01月02日09:00 (text after the time is ignored) */
    public static final SimpleDateFormat YMDM_ZH_SDF = new SimpleDateFormat("yyyy年MM月dd日HH:mm", Locale.CHINA);
    /** 01月02日 */
    public static final SimpleDateFormat MD_SDF = new SimpleDateFormat("MM月dd日", Locale.CHINA);

    public static long getCurTimeMills() {
        return System.currentTimeMillis();
    }

    /**
     * -1 when the text does not start with the format.
     */
    public static long string2Milliseconds(String time, SimpleDateFormat format) {
        try {
            // parse matches from the start of the text and ignores anything after the match. A
            // null time or null format throws NullPointerException, which the catch turns into -1
            // as well.
            return format.parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return -1;
        }
    }

    public static String milliseconds2String(long milliseconds, SimpleDateFormat format) {
        // Uses the device's default time zone, because the formatters set none.
        return format.format(new Date(milliseconds));
    }

    /**
     * Server times are seconds.
     */
    public static long stringTolong(String time) {
        // Seconds times 1000, so "1500" gives 1500000. Text that is not a whole number, or null,
        // throws NumberFormatException to the caller.
        return Long.parseLong(time) * 1000;
    }
}
