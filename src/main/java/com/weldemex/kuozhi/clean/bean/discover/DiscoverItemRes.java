/*
 * One block of the discover page as the school server sends it: its type, and either the banner's
 * slides (slide_show) or a data block with a title and its items (every other type). A type the
 * app does not know arrives as null and gets the empty row.
 */
package com.weldemex.kuozhi.clean.bean.discover;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DiscoverItemRes {

    public enum Type {
        slide_show(0), course(1), publicCourse(2), departmentCourse(3), offlineCourse(4), classroom(5),
        departmentClassroom(6), offlineActivity(7), live(8), projectPlan(9), functionChannel(10);

        public final int index;

        Type(int index) {
            this.index = index;
        }
    }

    public Type type;
    @SerializedName("slides")
    public List<Banner> mBanner = new ArrayList<>();
    @SerializedName("data")
    public DiscoverData mDiscoverData;

    public int getItemType() {
        return type == null ? -1 : type.index;
    }

    public static class Banner {
        public String image;
        public String link;
    }

    public static class DiscoverData {
        /**
         * The block's type again, for DiscoverDataView to pick the card adapter.
         */
        public Type type;
        public String title;
        public List<DiscoverItem> items = new ArrayList<>();
    }

    public static class DiscoverItem {
        public int id;
        public String title;
        public Cover cover = new Cover();
        public String largePicture;
        public String courseNum;
        public int studentNum;
        public long enrollmentEndDate;
        public String address;
        public String logo;
        public String url;
        public Type type;
        public List<Teacher> teachers = new ArrayList<>();

        /**
         * The first teacher's nickname, or null when the item has none.
         */
        public String getTeacherName() {
            return teachers.isEmpty() ? null : teachers.get(0).nickname;
        }
    }

    public static class Cover {
        public String large;
    }

    public static class Teacher {
        public String nickname;
    }
}
