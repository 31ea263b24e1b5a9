/*
 * Time formatting for course screens.
 */
package com.weldemex.kuozhi.clean.utils.biz;

import java.util.Locale;

public class TimeUtils {
    /**
     * Seconds as "HH:mm:ss", e.g. 3725 gives "01:02:05".
     */
    public static String convertSec2Hour(int sec) {
        return String.format(Locale.US, "%02d:%02d:%02d", sec / 3600, sec % 3600 / 60, sec % 60);
    }
}
