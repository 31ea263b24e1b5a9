package com.weldemex.kuozhi.clean.module.study.offlineCourse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.weldemex.kuozhi.v3.ui.base.ActionBarBaseActivity;

public class OfflineCourseDetailActivity extends ActionBarBaseActivity {
    public static final String EXTRA_COURSE_ID = "offline_course_id";

    public static void launch(Context context, int courseId) {
        Intent intent = new Intent(context, OfflineCourseDetailActivity.class);
        intent.putExtra(EXTRA_COURSE_ID, courseId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBackMode("返回", "线下课程");
    }
}
