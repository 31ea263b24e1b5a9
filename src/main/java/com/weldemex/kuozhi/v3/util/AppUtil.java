package com.weldemex.kuozhi.v3.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AppUtil {
    /**
     * Formats a time in milliseconds since the epoch.
     */
    public static String timeStampToDate(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }
}
