/*
 * A page of the question-marker dialog: shows one question and takes the learner's answer.
 */
package com.weldemex.kuozhi.clean.module.course.question.marker.item.widget;

import android.view.View;

public interface IBaseQuestionMarkerWidget {
    /**
     * Builds the view: the stem and the answer input.
     */
    void init();

    View getWidget();

    /**
     * Freezes the answer and shows the right answer and the analysis.
     */
    void showAnalysis();
}
