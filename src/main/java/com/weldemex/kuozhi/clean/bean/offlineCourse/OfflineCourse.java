/*
 * An offline course as the school server sends it: title and length, HTML summary, goals and
 * audiences, what finishing it earns, whether the user subscribed to it, and its classes.
 */
package com.weldemex.kuozhi.clean.bean.offlineCourse;

import java.util.List;

public class OfflineCourse {
    private int id;
    private String title;
    /**
     * Hours the course takes.
     */
    private String courseLength;
    private String summary;
    private List<String> goals;
    private List<String> audiences;
    private String certificate;
    private String reward;
    private String credit;
    private boolean subscribe;
    private List<OfflineCourseClass> offlineCourseClasses;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCourseLength() {
        return courseLength;
    }

    public String getSummary() {
        return summary;
    }

    public List<String> getGoals() {
        return goals;
    }

    public List<String> getAudiences() {
        return audiences;
    }

    public String getCertificate() {
        return certificate;
    }

    public String getReward() {
        return reward;
    }

    public String getCredit() {
        return credit;
    }

    public boolean getSubscribe() {
        return subscribe;
    }

    public void setSubscribe(boolean subscribe) {
        this.subscribe = subscribe;
    }

    public List<OfflineCourseClass> getOfflineCourseClasses() {
        return offlineCourseClasses;
    }
}
