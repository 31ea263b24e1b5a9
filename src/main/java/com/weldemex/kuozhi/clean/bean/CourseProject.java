/*
 * One course project of a course set: its id and title.
 */
package com.weldemex.kuozhi.clean.bean;

public class CourseProject {
    public int id;
    public String title;
}
