/*
 * A task of a course project, as the school server lists it.
 */
package com.weldemex.kuozhi.clean.bean;

public class CourseTask {
    public int id;
    public String title;
}
