/*
 * One class of an offline course: teacher, time (milliseconds), place, the number of students and
 * the maximum ("0" = no limit), and the user's apply status. Serializable, as it travels in an
 * intent to the confirm screen.
 */
package com.weldemex.kuozhi.clean.bean.offlineCourse;

import java.io.Serializable;

public class OfflineCourseClass implements Serializable {
    private int id;
    private String title;
    private String teacherName;
    private long startTime;
    private long endTime;
    private String place;
    private int studentNum;
    private String maxStudentNum;
    private String applyStatus;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getPlace() {
        return place;
    }

    public int getStudentNum() {
        return studentNum;
    }

    public void setStudentNum(int studentNum) {
        this.studentNum = studentNum;
    }

    public String getMaxStudentNum() {
        return maxStudentNum;
    }

    public String getApplyStatus() {
        return applyStatus;
    }
}
