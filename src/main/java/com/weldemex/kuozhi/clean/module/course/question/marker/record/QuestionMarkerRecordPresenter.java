/*
 * Fetches the answer records for one task and passes them to the view. subscribe starts the
 * request, which first shows a loading dialog and then calls the course API with the app's token
 * header. On success it hands the result to showRecord, and onFinish dismisses the dialog.
 */
package com.weldemex.kuozhi.clean.module.course.question.marker.record;

import com.weldemex.kuozhi.clean.api.CourseApi;
import com.weldemex.kuozhi.clean.bean.question.marker.QuestionMarkerResult;
import com.weldemex.kuozhi.clean.http.BaseSubscriber;
import com.weldemex.kuozhi.clean.http.HttpUtils;
import com.weldemex.kuozhi.v3.WeldemexApp;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QuestionMarkerRecordPresenter implements QuestionMarkerRecordContract.Presenter {

    private QuestionMarkerRecordContract.View mView;
    private int mTaskId;
    private Subscription mSubscription;

    public QuestionMarkerRecordPresenter(QuestionMarkerRecordContract.View view, int taskId) {
        this.mView = view;
        this.mTaskId = taskId;
    }


    @Override
    public void subscribe() {
        getQuestionMarkerResults();
    }

    @Override
    public void unsubscribe() {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }

    @Override
    public void getQuestionMarkerResults() {
        mView.showLoadingDialog("");
        mSubscription = HttpUtils.getInstance()
                .addTokenHeader(WeldemexApp.app.token)
                .createApi(CourseApi.class)
                .getQuestionMarkerResults(mTaskId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<QuestionMarkerResult>(true) {
                    @Override
                    public void onNext(QuestionMarkerResult questionMarkerResults) {
                        mView.showRecord(questionMarkerResults);
                    }

                    @Override
                    public void onFinish() {
                        // Keeps the base class's own finish handling, then closes the dialog
                        // opened at the start of this method.
                        super.onFinish();
                        mView.dismissLoadingDialog();
                    }
                });
    }
}
