/*
 * An offline course as a row of the offline course list: only its id and title.
 */
package com.weldemex.kuozhi.clean.bean;

public class OfflineCourseBrief {
    public int id;
    public String title;
}
