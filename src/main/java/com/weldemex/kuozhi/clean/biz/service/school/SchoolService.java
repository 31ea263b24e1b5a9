/*
 * The school's settings the app acts on.
 */
package com.weldemex.kuozhi.clean.biz.service.school;

import java.util.Map;

import rx.Observable;

public interface SchoolService {
    /**
     * Whether the school lets course cards show how many students joined.
     */
    boolean isShowCourseStudentNum();

    /**
     * Fetches the course setting from the school server and stores it for isShowCourseStudentNum
     * (and RouterHelper) to read.
     */
    Observable<Map<String, String>> refreshCourseSetting();
}
