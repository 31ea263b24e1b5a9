/*
 * Opens the training project list screen, under a back arrow and the title 培训项目.
 */
package com.weldemex.kuozhi.clean.module.study.project;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.weldemex.kuozhi.v3.ui.base.ActionBarBaseActivity;

public class ProjectPlanListActivity extends ActionBarBaseActivity {

    public static void launch(Context context) {
        Intent intent = new Intent(context, ProjectPlanListActivity.class);
        // NEW_TASK lets launch be called with the application or another non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBackMode("返回", "培训项目");
    }
}
