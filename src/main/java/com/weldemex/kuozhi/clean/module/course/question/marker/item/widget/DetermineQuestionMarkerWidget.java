/*
 * A determine (true or false) question: the single options 正确 ("1") and 错误 ("0").
 */
package com.weldemex.kuozhi.clean.module.course.question.marker.item.widget;

import android.content.Context;

import com.weldemex.kuozhi.clean.bean.question.marker.QuestionMarkerQuestion;

import java.util.Arrays;
import java.util.List;

public class DetermineQuestionMarkerWidget extends SingleChoiceQuestionMarkerWidget {
    public DetermineQuestionMarkerWidget(Context context, QuestionMarkerQuestion question) {
        super(context, question);
    }

    @Override
    protected List<String> getOptions() {
        // Option 0 is 正确 and option 1 is 错误, in this order, which getOptionValue relies on.
        return Arrays.asList("正确", "错误");
    }

    @Override
    protected String getOptionValue(int index) {
        // Index 0 gives "1" and any other index gives "0", so a right answer of ["1"] checks 正确.
        return index == 0 ? "1" : "0";
    }
}
