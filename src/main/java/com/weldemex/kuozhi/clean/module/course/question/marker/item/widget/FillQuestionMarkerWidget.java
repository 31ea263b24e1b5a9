/*
 * A fill question: one input per blank; the answer is their texts in order. The analysis shows
 * the learner's texts as stored in the question and the right texts.
 */
package com.weldemex.kuozhi.clean.module.course.question.marker.item.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldemex.kuozhi.clean.bean.question.marker.QuestionMarkerQuestion;

import java.util.ArrayList;
import java.util.List;

public class FillQuestionMarkerWidget extends BaseQuestionMarkerWidget {
    /**
     * One input per blank, in blank order; showRightAnswer fills them by the same index.
     */
    private final List<EditText> mInputs = new ArrayList<>();
    /**
     * Kept so showRightAnswer can append the right-answer line below the inputs.
     */
    private LinearLayout mContainer;

    public FillQuestionMarkerWidget(Context context, QuestionMarkerQuestion question) {
        super(context, question);
    }

    @Override
    protected void initAnswerView(LinearLayout container) {
        mContainer = container;
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // One watcher serves every input, so any edit rebuilds the whole answer from each
                // input's trimmed text; if all are blank the answer is an empty list rather than a
                // list of empty strings, e.g. "a" and "" give ["a", ""], while "" and " " give [].
                List<String> response = new ArrayList<>();
                boolean given = false;
                for (EditText input : mInputs) {
                    String text = input.getText().toString().trim();
                    given |= !text.isEmpty();
                    response.add(text);
                }
                changeAnswer(given ? response : new ArrayList<>());
            }
        };
        // The number of blanks is the size of the right answer, so three right texts give three
        // inputs hinted 填空1 to 填空3.
        for (int i = 0; i < mQuestion.getAnswer().size(); i++) {
            EditText input = new EditText(mContext);
            input.setHint("填空" + (i + 1));
            input.addTextChangedListener(watcher);
            mInputs.add(input);
            container.addView(input);
        }
    }

    @Override
    protected void showRightAnswer() {
        List<String> response = mQuestion.getResponse();
        for (int i = 0; i < mInputs.size(); i++) {
            // Stored texts fill the inputs by index; with a null or shorter response the remaining
            // inputs keep their current text, and each input is disabled either way.
            if (response != null && i < response.size()) {
                mInputs.get(i).setText(response.get(i));
            }
            mInputs.get(i).setEnabled(false);
        }
        TextView right = new TextView(mContext);
        // The right texts are joined with "；", e.g. ["a", "b"] shows 正确答案：a；b.
        right.setText("正确答案：" + TextUtils.join("；", mQuestion.getAnswer()));
        mContainer.addView(right);
    }
}
