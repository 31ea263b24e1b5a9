/*
 * A course project: lists its tasks from the school server. Tapping a task plays its question
 * markers that still have unanswered questions, one after another, in QuestionMarkerDialog; the
 * server checks each answer. Each task's "答题记录" opens its question-marker records.
 */
package com.weldemex.kuozhi.clean.module.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.api.CourseApi;
import com.weldemex.kuozhi.clean.bean.CourseTask;
import com.weldemex.kuozhi.clean.bean.question.marker.QuestionMarker;
import com.weldemex.kuozhi.clean.bean.question.marker.QuestionMarkerQuestion;
import com.weldemex.kuozhi.clean.http.BaseSubscriber;
import com.weldemex.kuozhi.clean.http.HttpUtils;
import com.weldemex.kuozhi.clean.module.course.question.marker.QuestionMarkerDialog;
import com.weldemex.kuozhi.clean.module.course.question.marker.record.QuestionMarkerRecordActivity;
import com.weldemex.kuozhi.v3.WeldemexApp;
import com.weldemex.kuozhi.v3.ui.base.ActionBarBaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Acts as the dialog's PlayQuestionListener: the dialog calls back to check an answer and to
 * close, and the activity decides which marker comes next.
 */
public class CourseProjectActivity extends ActionBarBaseActivity implements QuestionMarkerDialog.PlayQuestionListener {
    public static final String EXTRA_COURSE_PROJECT_ID = "course_project_id";
    public static final String QUESTION_MARKER_DIALOG_TAG = "question_marker_dialog";

    private LinearLayout mLlTasks;
    /**
     * The task whose markers are playing. It is set when the markers arrive and supplies the task
     * id for each answer request.
     */
    private CourseTask mCourseTask;
    /**
     * Every marker of that task, including fully answered ones, handed to each dialog.
     */
    private List<QuestionMarker> mQuestionMarkers;
    /**
     * The markers of the playing task still to show, the one shown first.
     */
    private final List<QuestionMarker> mQueue = new ArrayList<>();

    public static void launch(Context context, int courseProjectId) {
        Intent intent = new Intent(context, CourseProjectActivity.class);
        intent.putExtra(EXTRA_COURSE_PROJECT_ID, courseProjectId);
        // Needed so that a context which is not an activity can start this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_project);
        setBackMode("返回", "课程");
        mLlTasks = findViewById(R.id.ll_tasks);
        // A missing extra gives course project id 0.
        request(getApi().getCourseTasks(getIntent().getIntExtra(EXTRA_COURSE_PROJECT_ID, 0)), this::showTasks);
    }

    private CourseApi getApi() {
        // A new API per request, so each one carries the current token.
        return HttpUtils.getInstance().addTokenHeader(WeldemexApp.app.token).createApi(CourseApi.class);
    }

    private <T> void request(Observable<T> observable, rx.functions.Action1<T> onNext) {
        // BaseSubscriber(true) shows any error as a toast. onNext runs on the main thread, so
        // callbacks may touch views.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<T>(true) {
                    @Override
                    public void onNext(T t) {
                        onNext.call(t);
                    }
                });
    }

    private void showTasks(List<CourseTask> tasks) {
        for (CourseTask task : tasks) {
            View item = LayoutInflater.from(this).inflate(R.layout.item_course_task, mLlTasks, false);
            ((TextView) item.findViewById(R.id.tv_title)).setText(task.title);
            // Each row captures its own task, so tapping a row plays that task's markers.
            item.setOnClickListener(v -> playQuestionMarkers(task));
            item.findViewById(R.id.tv_record).setOnClickListener(v -> QuestionMarkerRecordActivity.launch(this, task));
            mLlTasks.addView(item);
        }
    }

    private void playQuestionMarkers(CourseTask task) {
        // State is replaced only when the markers arrive, so a second tap starts a new queue.
        // Markers with no unanswered question are left out: markers A (2 unanswered), B (0) and C
        // (1) give the queue [A, C].
        request(getApi().getQuestionMarkers(task.id), markers -> {
            mCourseTask = task;
            mQuestionMarkers = markers;
            mQueue.clear();
            for (QuestionMarker marker : markers) {
                if (!marker.getItemsByExcludeIsResponseItem().isEmpty()) {
                    mQueue.add(marker);
                }
            }
            if (mQueue.isEmpty()) {
                ToastUtils.showShort("没有待答的题目");
            }
            // Still called on an empty queue; it returns at once there.
            showNextQuestionMarker();
        });
    }

    private void showNextQuestionMarker() {
        if (mQueue.isEmpty()) {
            return;
        }
        // Shows the head of the queue. It stays at index 0 until dismissDialog removes it.
        QuestionMarkerDialog.newInstance()
                .setCourseTask(mCourseTask)
                .setAllQuestionMarkers(mQuestionMarkers)
                .setQuestionMarker(mQueue.get(0))
                .setPlayQuestionListener(this)
                .show(getSupportFragmentManager(), QUESTION_MARKER_DIALOG_TAG);
    }

    @Override
    public void checkQuestionAnswer(QuestionMarkerDialog playQuestionDialog, QuestionMarkerQuestion question) {
        // The marker id comes from the queue head, so this relies on the question belonging to the
        // dialog now shown.
        request(getApi().checkQuestionMarkerAnswer(mCourseTask.id, mQueue.get(0).getId(), question.getId(),
                Collections.singletonMap("response", question.getResponse())), result -> {
            // Only the server's verdict is copied into the local question, which the dialog then
            // displays.
            question.setCheckStatus(result.getCheckStatus());
            playQuestionDialog.showQuestionMarkerResult(question);
        });
    }

    @Override
    public void dismissDialog(QuestionMarkerDialog playQuestionDialog) {
        playQuestionDialog.dismiss();
        // Removing the head after dismissing moves to the next marker. With [A, C], closing A
        // shows C; closing C empties the queue and nothing more is shown.
        mQueue.remove(0);
        showNextQuestionMarker();
    }
}
