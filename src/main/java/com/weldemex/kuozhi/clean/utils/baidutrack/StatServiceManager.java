/*
 * Wraps Baidu mobile statistics so that tracking runs only in release builds of the
 * com.weldemex.training package. Every forwarding method returns at once unless init has turned
 * tracking on, and isOpenTrack starts false and is set only there, so init must run before the
 * other calls can report anything. Each event is tagged with the default school's host as its
 * label, looked up again on every call. The page and lifecycle methods are synchronized on the
 * class; the event methods are not.
 */
package com.weldemex.kuozhi.clean.utils.baidutrack;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobstat.StatService;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.StringUtils;
import com.weldemex.kuozhi.v3.WeldemexApp;
import com.weldemex.kuozhi.v3.model.sys.School;
import com.weldemex.kuozhi.v3.util.SchoolUtil;

import java.util.HashMap;
import java.util.Map;

public class StatServiceManager {
    private static final String TAG = "StatServiceManager";
    /**
     * Set only by init; stays false in debug builds and under any other package name.
     */
    private static boolean isOpenTrack;

    private StatServiceManager() {

    }

    public static void init(Context context) {
        // Debug builds return before the flag is set, so nothing is ever sent from them.
        if (AppUtils.isAppDebug()) {
            return;
        }
        // 仅在该包名下开启统计
        if (StringUtils.equals(context.getApplicationContext().getPackageName(), "com.weldemex.training")) {
            isOpenTrack = true;
            initConfig(context);
        }
    }

    private static void initConfig(Context context) {
        StatService.setDebugOn(false);
        StatService.setOn(context, 16);
        StatService.crashEnableSendLog(true); // 设置应用奔溃时发送日志
        StatService.setAppKey("YOUR_BAIDU_STAT_APP_KEY");
    }

    /**
     * Synchronized on the class, which serializes it with the other page and lifecycle calls but
     * not with the event methods.
     */
    public synchronized static void onResume(Activity context) {
        if (!isOpenTrack) {
            return;
        }
        StatService.onResume(context);
    }

    public synchronized static void onPause(Activity context) {
        if (!isOpenTrack) {
            return;
        }
        StatService.onPause(context);
    }

    public synchronized static void onPageStart(Context context, String url) {
        if (!isOpenTrack) {
            return;
        }
        StatService.onPageStart(context, url);
    }

    public synchronized static void onPageEnd(Context context, String url) {
        if (!isOpenTrack) {
            return;
        }
        StatService.onPageEnd(context, url);
    }

    public static void onEvent(Context context, String eventId) {
        if (!isOpenTrack) {
            return;
        }
        StatService.onEvent(context, eventId, getLabelName());
    }

    public static void onEvent(Context context, String eventId, String key, String value) {
        if (!isOpenTrack) {
            return;
        }
        // The single key and value are wrapped in a new one-entry map so they go through the same
        // map-based call as the attributes overload.
        Map<String, String> map = new HashMap<>();
        map.put(key, value);
        StatService.onEvent(context, eventId, getLabelName(), 1, map);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
        if (!isOpenTrack) {
            return;
        }
        StatService.onEvent(context, eventId, getLabelName(), 1, attributes);
    }

    public static void onEventStart(Context context, String eventId) {
        if (!isOpenTrack) {
            return;
        }
        // The label is computed anew on each call, from the default school as it is at that
        // moment.
        StatService.onEventStart(context, eventId, getLabelName());
    }


    public static void onEventEnd(Context context, String eventId) {
        if (!isOpenTrack) {
            return;
        }
        StatService.onEventEnd(context, eventId, getLabelName());
    }

    public static void onEventEnd(Context context, String eventId, String key, String value) {
        if (!isOpenTrack) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(key, value);
        StatService.onEventEnd(context, eventId, getLabelName(), map);
    }

    public static void onEventEnd(Context context, String eventId, Map<String, String> attributes) {
        if (!isOpenTrack) {
            return;
        }
        StatService.onEventEnd(context, eventId, getLabelName(), attributes);
    }

    public static void onEventDuration(Context context, String eventId, long duration) {
        if (!isOpenTrack) {
            return;
        }
        // The duration is forwarded as given; no unit conversion happens here.
        StatService.onEventDuration(context, eventId, getLabelName(), duration);
    }

    public static void onEventDuration(Context context, String eventId, long duration, String key, String value) {
        if (!isOpenTrack) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(key, value);
        StatService.onEventDuration(context, eventId, getLabelName(), duration, map);
    }

    public static void onEventDuration(Context context, String eventId, long duration, Map<String, String> attributes) {
        if (!isOpenTrack) {
            return;
        }
        StatService.onEventDuration(context, eventId, getLabelName(), duration, attributes);
    }

    public static void recordException(Context context, Throwable e) {
        if (!isOpenTrack) {
            return;
        }
        StatService.recordException(context, e);
    }

    public static String getLabelName() {
        School defaultSchool = SchoolUtil.getDefaultSchool(WeldemexApp.app);
        // With no default school the label is an empty string rather than null.
        return defaultSchool == null ? "" : defaultSchool.host;
    }

}
