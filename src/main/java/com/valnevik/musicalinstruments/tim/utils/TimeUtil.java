/*
 * Static formatter for chat timestamps; it picks the pattern by comparing the time's year and day
 * of year with the current ones.
 */
package com.valnevik.musicalinstruments.tim.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 聊天时间的显示
 */
public class TimeUtil {

    private TimeUtil() {
    }

    /**
     * A time in seconds: "HH:mm" today, "MM-dd HH:mm" this year, "yyyy-MM-dd HH:mm" before.
     */
    public static String getChatTimeStr(long timeStamp) {
        Calendar then = Calendar.getInstance();
        // Converts seconds to milliseconds, so 1,000,000,000 becomes 1,000,000,000,000.
        then.setTimeInMillis(timeStamp * 1000);
        Calendar now = Calendar.getInstance();
        String pattern = "yyyy-MM-dd HH:mm";
        if (then.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            // Day of year is compared only within the same year, so the same date last year never
            // counts as today.
            pattern = then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR) ? "HH:mm" : "MM-dd HH:mm";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeStamp * 1000));
    }
}
