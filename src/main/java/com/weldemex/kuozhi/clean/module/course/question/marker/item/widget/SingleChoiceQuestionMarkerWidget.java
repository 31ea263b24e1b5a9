/*
 * A single-choice question: like a choice question, with one option at a time.
 */
package com.weldemex.kuozhi.clean.module.course.question.marker.item.widget;

import android.content.Context;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.question.marker.QuestionMarkerQuestion;

public class SingleChoiceQuestionMarkerWidget extends ChoiceQuestionMarkerWidget {
    public SingleChoiceQuestionMarkerWidget(Context context, QuestionMarkerQuestion question) {
        super(context, question);
    }

    @Override
    protected int getOptionsLayout() {
        return R.layout.view_question_marker_single_options;
    }
}
