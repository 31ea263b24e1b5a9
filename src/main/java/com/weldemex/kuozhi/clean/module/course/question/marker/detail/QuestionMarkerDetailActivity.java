/*
 * The answers of one question-marker record of a task (the task id and the record's index come
 * with the intent): the questions of the task's marker at that index, each with the learner's
 * answer, the right answer and the analysis, under a strip marking each answer right or wrong.
 */
package com.weldemex.kuozhi.clean.module.course.question.marker.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.api.CourseApi;
import com.weldemex.kuozhi.clean.bean.question.marker.QuestionMarker;
import com.weldemex.kuozhi.clean.bean.question.marker.QuestionMarkerQuestion;
import com.weldemex.kuozhi.clean.http.BaseSubscriber;
import com.weldemex.kuozhi.clean.http.HttpUtils;
import com.weldemex.kuozhi.clean.module.course.question.marker.adapter.QuestionMarkerAdapter;
import com.weldemex.kuozhi.clean.module.course.question.marker.item.widget.IBaseQuestionMarkerWidget;
import com.weldemex.kuozhi.clean.module.course.question.marker.widget.QuestionResultStatusIndicator;
import com.weldemex.kuozhi.v3.WeldemexApp;
import com.weldemex.kuozhi.v3.ui.base.ActionBarBaseActivity;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Every question widget is built straight into analysis mode, so this screen sends no answers.
 */
public class QuestionMarkerDetailActivity extends ActionBarBaseActivity {
    public static final String EXTRA_TASK_ID = "task_id";
    public static final String EXTRA_INDEX = "index";

    /**
     * index picks a marker by its position in the task's marker list, so it must match the order
     * getQuestionMarkers returns.
     */
    public static void launch(Context context, int taskId, int index) {
        Intent intent = new Intent(context, QuestionMarkerDetailActivity.class);
        intent.putExtra(EXTRA_TASK_ID, taskId);
        intent.putExtra(EXTRA_INDEX, index);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_marker_detail);
        setBackMode("返回", "答题详情");
        // The loading dialog closes in onFinish, which BaseSubscriber runs after completion and
        // after an error alike.
        showLoadingDialog("");
        HttpUtils.getInstance()
                .addTokenHeader(WeldemexApp.app.token)
                .createApi(CourseApi.class)
                .getQuestionMarkers(getIntent().getIntExtra(EXTRA_TASK_ID, 0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<QuestionMarker>>(true) {
                    @Override
                    public void onNext(List<QuestionMarker> markers) {
                        // The index from the intent must lie within the list's size; a missing
                        // extra picks the first marker.
                        showQuestions(markers.get(getIntent().getIntExtra(EXTRA_INDEX, 0)).getItems());
                    }

                    @Override
                    public void onFinish() {
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * Questions and indicator slots line up by position: question i colors slot i.
     */
    private void showQuestions(List<QuestionMarkerQuestion> questions) {
        LinearLayout container = findViewById(R.id.ll_questions);
        QuestionResultStatusIndicator indicator = findViewById(R.id.result_indicator);
        QuestionMarkerAdapter adapter = new QuestionMarkerAdapter(this, questions);
        // The indicator gets one slot per question before any slot is colored.
        indicator.init(questions.size());
        for (int i = 0; i < questions.size(); i++) {
            QuestionMarkerQuestion question = questions.get(i);
            // The adapter chooses the widget class from the question's type.
            IBaseQuestionMarkerWidget widget = adapter.getWidgetByQuestionType(question);
            // init must run before showAnalysis, because showAnalysis writes to the analysis view
            // that init inflates.
            widget.init();
            widget.showAnalysis();
            container.addView(widget.getWidget());
            // Only "right" colors a slot as right; "wrong", null or any other status counts as
            // wrong. For example, statuses [right, null] give right, wrong.
            indicator.updateIndicatorColorByStatus(StringUtils.equals(question.getCheckStatus(), "right")
                    ? QuestionResultStatusIndicator.Status.right : QuestionResultStatusIndicator.Status.wrong, i);
        }
    }
}
