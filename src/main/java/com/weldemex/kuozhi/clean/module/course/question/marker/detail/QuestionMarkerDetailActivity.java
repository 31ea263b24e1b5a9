/*
 * The answers of one question-marker record of a task (the task id and the record's index come
 * with the intent); a titled screen so far.
 */
package com.weldemex.kuozhi.clean.module.course.question.marker.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.weldemex.kuozhi.v3.ui.base.ActionBarBaseActivity;

public class QuestionMarkerDetailActivity extends ActionBarBaseActivity {
    public static final String EXTRA_TASK_ID = "task_id";
    public static final String EXTRA_INDEX = "index";

    public static void launch(Context context, int taskId, int index) {
        Intent intent = new Intent(context, QuestionMarkerDetailActivity.class);
        intent.putExtra(EXTRA_TASK_ID, taskId);
        intent.putExtra(EXTRA_INDEX, index);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBackMode("返回", "答题详情");
    }
}
