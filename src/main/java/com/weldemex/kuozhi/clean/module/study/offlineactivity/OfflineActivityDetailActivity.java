/*
 * Opens the offline activity detail screen for one activity id and gives it a back arrow and the
 * title 线下活动.
 */
package com.weldemex.kuozhi.clean.module.study.offlineactivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.weldemex.kuozhi.v3.ui.base.ActionBarBaseActivity;

public class OfflineActivityDetailActivity extends ActionBarBaseActivity {
    public static final String EXTRA_ACTIVITY_ID = "activity_id";

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity context, such as the application, start the
     * screen.
     */
    public static void launch(Context context, String activityId) {
        Intent intent = new Intent(context, OfflineActivityDetailActivity.class);
        intent.putExtra(EXTRA_ACTIVITY_ID, activityId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBackMode("返回", "线下活动");
    }
}
