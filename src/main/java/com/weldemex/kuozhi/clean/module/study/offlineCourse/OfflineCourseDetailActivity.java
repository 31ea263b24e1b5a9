/*
 * The offline course page: title and length, summary, and the classes with the subscribe box,
 * for the course fetched by the id in the intent. It listens for "join_success" while it lives
 * and then fetches the course again, so a class just joined shows its new state.
 */
package com.weldemex.kuozhi.clean.module.study.offlineCourse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.offlineCourse.OfflineCourse;
import com.weldemex.kuozhi.clean.biz.service.offlineCourse.OfflineCourseServiceImpl;
import com.weldemex.kuozhi.clean.http.BaseSubscriber;
import com.weldemex.kuozhi.clean.module.study.offlineCourse.widget.SimpleInfoView;
import com.weldemex.kuozhi.clean.module.study.offlineCourse.widget.detail.ClassInfoView;
import com.weldemex.kuozhi.clean.module.study.offlineCourse.widget.detail.SummaryView;
import com.weldemex.kuozhi.v3.WeldemexApp;
import com.weldemex.kuozhi.v3.core.MessageEngine;
import com.weldemex.kuozhi.v3.model.sys.MessageType;
import com.weldemex.kuozhi.v3.model.sys.WidgetMessage;
import com.weldemex.kuozhi.v3.ui.base.ActionBarBaseActivity;

import rx.Subscription;

/**
 * Registered with the app's message source, so invoke runs for each message of the types from
 * getMsgTypes.
 */
public class OfflineCourseDetailActivity extends ActionBarBaseActivity implements MessageEngine.MessageCallback {
    public static final String EXTRA_COURSE_ID = "offline_course_id";
    /**
     * Message type that makes any open detail page fetch its course again.
     */
    public static final String JOIN_SUCCESS = "join_success";

    private SimpleInfoView mSimpleInfoView;
    private SummaryView mSummaryView;
    private ClassInfoView mClassInfoView;
    /**
     * Read from the intent, 0 when the extra is missing; every fetch uses it.
     */
    private int mCourseId;
    private Subscription mSubscription;

    public static void launch(Context context, int courseId) {
        Intent intent = new Intent(context, OfflineCourseDetailActivity.class);
        intent.putExtra(EXTRA_COURSE_ID, courseId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_course_detail);
        setBackMode("返回", "线下课程");
        mSimpleInfoView = findViewById(R.id.simple_info);
        mSummaryView = findViewById(R.id.summary);
        mClassInfoView = findViewById(R.id.class_info);
        mCourseId = getIntent().getIntExtra(EXTRA_COURSE_ID, 0);
        // Registered before the first load and unregistered in onDestroy, so messages stop once
        // the page is gone.
        WeldemexApp.app.registMsgSource(this);
        loadCourse();
    }

    private void loadCourse() {
        // A fetch still pending is dropped before a new one starts, so with two quick join
        // messages an older answer cannot land after a newer one.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        mSubscription = new OfflineCourseServiceImpl().getOfflineCourse(mCourseId)
                .subscribe(new BaseSubscriber<OfflineCourse>(true) {
                    @Override
                    public void onNext(OfflineCourse offlineCourse) {
                        // All three views get the same course, so each refresh redraws the title,
                        // summary and classes together.
                        mSimpleInfoView.setData(offlineCourse);
                        mSummaryView.setData(offlineCourse);
                        mClassInfoView.setData(offlineCourse);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        WeldemexApp.app.unRegistMsgSource(this);
        // Unsubscribing stops a pending answer from updating views after the activity is
        // destroyed.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void invoke(WidgetMessage message) {
        // Any message delivered here reloads the course, whatever it carries.
        loadCourse();
    }

    @Override
    public MessageType[] getMsgTypes() {
        return new MessageType[]{new MessageType(JOIN_SUCCESS)};
    }

    @Override
    public int getMode() {
        return 0;
    }
}
