/*
 * Stand-in for the Baidu mobile statistics SDK, which no registry serves: each method that the app
 * calls logs what it was given under the tag "StatService" and sends nothing.
 */
package com.baidu.mobstat;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Map;

public class StatService {
    private static final String TAG = "StatService";

    private static void log(String call, Object... args) {
        StringBuilder builder = new StringBuilder(call);
        for (Object arg : args) {
            builder.append(' ').append(arg instanceof Context ? arg.getClass().getSimpleName() : arg);
        }
        Log.d(TAG, builder.toString());
    }

    public static void setDebugOn(boolean debugOn) {
        log("setDebugOn", debugOn);
    }

    public static void setOn(Context context, int exceptionLogType) {
        log("setOn", context, exceptionLogType);
    }

    public static void crashEnableSendLog(boolean enable) {
        log("crashEnableSendLog", enable);
    }

    public static void setAppKey(String appKey) {
        log("setAppKey", appKey);
    }

    /**
     * The SDK uses the onResume and onPause pair to time a page visit and report it; here the pair
     * keeps no state, so an unmatched call is only a log line.
     */
    public static void onResume(Activity activity) {
        log("onResume", activity);
    }

    public static void onPause(Activity activity) {
        log("onPause", activity);
    }

    public static void onPageStart(Context context, String page) {
        log("onPageStart", context, page);
    }

    public static void onPageEnd(Context context, String page) {
        log("onPageEnd", context, page);
    }

    public static void onEvent(Context context, String eventId, String label) {
        log("onEvent", context, eventId, label);
    }

    public static void onEvent(Context context, String eventId, String label, int count, Map<String, String> attributes) {
        log("onEvent", context, eventId, label, count, attributes);
    }

    public static void onEventStart(Context context, String eventId, String label) {
        log("onEventStart", context, eventId, label);
    }

    public static void onEventEnd(Context context, String eventId, String label) {
        log("onEventEnd", context, eventId, label);
    }

    public static void onEventEnd(Context context, String eventId, String label, Map<String, String> attributes) {
        log("onEventEnd", context, eventId, label, attributes);
    }

    public static void onEventDuration(Context context, String eventId, String label, long duration) {
        log("onEventDuration", context, eventId, label, duration);
    }

    public static void onEventDuration(Context context, String eventId, String label, long duration, Map<String, String> attributes) {
        log("onEventDuration", context, eventId, label, duration, attributes);
    }

    public static void recordException(Context context, Throwable e) {
        log("recordException", context, e);
    }
}
