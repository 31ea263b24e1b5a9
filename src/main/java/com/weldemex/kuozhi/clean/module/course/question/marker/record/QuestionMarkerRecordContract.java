/*
 * The question-marker record screen and its presenter.
 */
package com.weldemex.kuozhi.clean.module.course.question.marker.record;

import com.weldemex.kuozhi.clean.bean.question.marker.QuestionMarkerResult;

/**
 * Pairs the record screen's presenter, which loads the question-marker results, with its view,
 * which shows a result and a loading dialog around the load.
 */
public interface QuestionMarkerRecordContract {
    interface Presenter {
        void subscribe();

        void unsubscribe();

        void getQuestionMarkerResults();
    }

    interface View {
        void showRecord(QuestionMarkerResult result);

        void showLoadingDialog(String message);

        void dismissLoadingDialog();
    }
}
