/*
 * A choice or uncertain-choice question: options in a multiple QuestionRadioGroup. The answer
 * is the indexes of the checked options.
 */
package com.weldemex.kuozhi.clean.module.course.question.marker.item.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.question.marker.QuestionMarkerQuestion;
import com.weldemex.kuozhi.clean.widget.QuestionRadioGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds its options from getOptions into the layout from getOptionsLayout, rebuilds the answer on
 * every option click, and marks the options in showRightAnswer; subclasses change the layout, the
 * options and the value of each index.
 */
public class ChoiceQuestionMarkerWidget extends BaseQuestionMarkerWidget {
    private QuestionRadioGroup mRadioGroup;
    /**
     * Set in initAnswerView and read by both loops, so initAnswerView must run before
     * showRightAnswer.
     */
    private int mOptionCount;

    public ChoiceQuestionMarkerWidget(Context context, QuestionMarkerQuestion question) {
        super(context, question);
    }

    protected int getOptionsLayout() {
        return R.layout.view_question_marker_multiple_options;
    }

    protected List<String> getOptions() {
        return mQuestion.getMetas();
    }

    /**
     * The answer value of the option at index.
     */
    protected String getOptionValue(int index) {
        // By default the value is the index as text, so the third option answers "2".
        return String.valueOf(index);
    }

    @Override
    protected void initAnswerView(LinearLayout container) {
        mRadioGroup = (QuestionRadioGroup) LayoutInflater.from(mContext).inflate(getOptionsLayout(), container, false);
        container.addView(mRadioGroup);
        List<String> options = getOptions();
        mOptionCount = options.size();
        // On each click the listener rescans every option and collects the values of the checked
        // ones in index order, e.g. options 0 and 2 checked give ["0", "2"]; with none checked an
        // empty list goes to changeAnswer.
        mRadioGroup.setMetas(options, v -> {
            List<String> response = new ArrayList<>();
            for (int i = 0; i < mOptionCount; i++) {
                if (mRadioGroup.getChoiceAt(i).isChecked()) {
                    response.add(getOptionValue(i));
                }
            }
            changeAnswer(response);
        });
    }

    @Override
    protected void showRightAnswer() {
        List<String> response = mQuestion.getResponse();
        for (int i = 0; i < mOptionCount; i++) {
            QuestionRadioGroup.ChoiceOption option = mRadioGroup.getChoiceAt(i);
            // Clicks are turned off first so the learner can no longer change the marked options.
            option.setClickable(false);
            // An option in the right answer is checked, one the learner picked that is not right
            // is marked wrong, and the rest stay as they are; the stored response may be null when
            // nothing was answered.
            if (mQuestion.getAnswer().contains(getOptionValue(i))) {
                option.setChecked(true);
            } else if (response != null && response.contains(getOptionValue(i))) {
                option.signWrongAnswer();
            }
        }
    }
}
