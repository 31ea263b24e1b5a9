/*
 * Keeps the school's course setting in the "course_setting" preferences, where RouterHelper reads
 * it too: "show_student_num_enabled_key" is "1" when student counts are shown.
 */
package com.weldemex.kuozhi.clean.biz.service.school;

import com.weldemex.kuozhi.clean.api.SchoolApi;
import com.weldemex.kuozhi.clean.http.HttpUtils;
import com.weldemex.kuozhi.clean.utils.SharedPreferencesUtils;
import com.weldemex.kuozhi.v3.WeldemexApp;

import java.util.Map;

import rx.Observable;

/**
 * Only the one student-count key is kept; the server's other course settings are dropped.
 */
public class SchoolServiceImpl implements SchoolService {
    private static final String COURSE_SETTING = "course_setting";
    private static final String SHOW_STUDENT_NUM_ENABLED_KEY = "show_student_num_enabled_key";

    @Override
    public boolean isShowCourseStudentNum() {
        // Any stored value other than the string "1" reads as not shown.
        return "1".equals(courseSetting().getString(SHOW_STUDENT_NUM_ENABLED_KEY));
    }

    @Override
    public Observable<Map<String, String>> refreshCourseSetting() {
        // The value is stored only when the Observable emits, so a caller must subscribe. No
        // schedulers are set here, so the request runs on the thread that subscribes unless the
        // caller adds them.
        return HttpUtils.getInstance()
                .addTokenHeader(WeldemexApp.app.token)
                .createApi(SchoolApi.class)
                .getSetting("course")
                .doOnNext(setting -> courseSetting().putString(SHOW_STUDENT_NUM_ENABLED_KEY, setting.get("show_student_num_enabled")));
    }

    /**
     * Opens the "course_setting" preference file on each call.
     */
    private SharedPreferencesUtils courseSetting() {
        return SharedPreferencesUtils.getInstance(WeldemexApp.app).open(COURSE_SETTING);
    }
}
