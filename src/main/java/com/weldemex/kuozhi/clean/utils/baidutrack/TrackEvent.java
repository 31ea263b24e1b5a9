/*
 * Event ids and attribute keys for tracking, grouped into nested interfaces whose fields are
 * implicitly public static final.
 */
package com.weldemex.kuozhi.clean.utils.baidutrack;

public interface TrackEvent {
    interface App {
        String START = "app_start";
        String LOGIN = "app_login";

        String START_TEST_CLICK = "start_test_click";
        String PLAY_VIDEO = "play_video";
    }

    interface Attribute {
        String SCHOOL_NAME = "schoolName";
        String SCHOOL_HOST = "schoolHost";
    }
}
