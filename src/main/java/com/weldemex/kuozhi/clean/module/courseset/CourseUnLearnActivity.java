/*
 * Opens a screen whose title bar reads 课程详情 with a 返回 back label; launch puts the course set id in
 * the intent under EXTRA_COURSE_SET_ID.
 */
package com.weldemex.kuozhi.clean.module.courseset;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.weldemex.kuozhi.v3.ui.base.ActionBarBaseActivity;

public class CourseUnLearnActivity extends ActionBarBaseActivity {
    public static final String EXTRA_COURSE_SET_ID = "course_set_id";

    public static void launch(Context context, int courseSetId) {
        Intent intent = new Intent(context, CourseUnLearnActivity.class);
        intent.putExtra(EXTRA_COURSE_SET_ID, courseSetId);
        // NEW_TASK lets launch be called from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBackMode("返回", "课程详情");
    }
}
