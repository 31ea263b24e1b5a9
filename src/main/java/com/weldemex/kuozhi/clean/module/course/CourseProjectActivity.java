package com.weldemex.kuozhi.clean.module.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.weldemex.kuozhi.v3.ui.base.ActionBarBaseActivity;

public class CourseProjectActivity extends ActionBarBaseActivity {
    public static final String EXTRA_COURSE_PROJECT_ID = "course_project_id";

    public static void launch(Context context, int courseProjectId) {
        Intent intent = new Intent(context, CourseProjectActivity.class);
        intent.putExtra(EXTRA_COURSE_PROJECT_ID, courseProjectId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBackMode("返回", "课程");
    }
}
