/*
 * Opens the training project enrollment detail screen for one project plan id, under a back arrow
 * and the title 培训项目.
 */
package com.weldemex.kuozhi.clean.module.study.project;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.weldemex.kuozhi.v3.ui.base.ActionBarBaseActivity;

public class ProjectPlanEnrollDetailActivity extends ActionBarBaseActivity {
    /**
     * Extra key that launch stores the project plan id under.
     */
    public static final String EXTRA_PROJECT_PLAN_ID = "project_plan_id";

    public static void launch(Context context, String projectPlanId) {
        Intent intent = new Intent(context, ProjectPlanEnrollDetailActivity.class);
        intent.putExtra(EXTRA_PROJECT_PLAN_ID, projectPlanId);
        // NEW_TASK so that a non-activity context can start it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBackMode("返回", "培训项目");
    }
}
