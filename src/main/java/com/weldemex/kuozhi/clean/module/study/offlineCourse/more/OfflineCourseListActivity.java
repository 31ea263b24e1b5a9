package com.weldemex.kuozhi.clean.module.study.offlineCourse.more;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.weldemex.kuozhi.v3.ui.base.ActionBarBaseActivity;

public class OfflineCourseListActivity extends ActionBarBaseActivity {
    public static final String EXTRA_FILTER = "filter";
    public static final String EXTRA_CATEGORY_ID = "category_id";

    public static void launch(Context context, String filter, int categoryId) {
        Intent intent = new Intent(context, OfflineCourseListActivity.class);
        intent.putExtra(EXTRA_FILTER, filter);
        intent.putExtra(EXTRA_CATEGORY_ID, categoryId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBackMode("返回", "线下课程");
    }
}
