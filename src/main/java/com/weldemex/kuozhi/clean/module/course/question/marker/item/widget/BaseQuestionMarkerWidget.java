/*
 * What the question widgets share: the page with stem, answer area and analysis, and storing
 * the learner's answer in the question while telling QuestionMarkerDialog that it changed.
 */
package com.weldemex.kuozhi.clean.module.course.question.marker.item.widget;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.question.marker.QuestionMarkerQuestion;
import com.weldemex.kuozhi.clean.module.course.question.marker.QuestionMarkerDialog;
import com.weldemex.kuozhi.clean.widget.component.ESImageGetter;
import com.weldemex.kuozhi.v3.core.MessageEngine;
import com.weldemex.kuozhi.v3.util.html.ConvertUtils;
import com.weldemex.kuozhi.v3.util.html.EduHtml;

import java.util.List;

/**
 * Subclasses build the answer area in initAnswerView and call changeAnswer on each edit. init must
 * run before getWidget or showAnalysis, which use the views it creates.
 */
public abstract class BaseQuestionMarkerWidget implements IBaseQuestionMarkerWidget {
    protected final Context mContext;
    protected final QuestionMarkerQuestion mQuestion;
    private View mView;
    private TextView mTvAnalysis;

    public BaseQuestionMarkerWidget(Context context, QuestionMarkerQuestion question) {
        mContext = context;
        mQuestion = question;
    }

    @Override
    public void init() {
        // Inflated without a parent; the caller adds getWidget() to its own container.
        mView = LayoutInflater.from(mContext).inflate(R.layout.view_question_marker_item, null);
        TextView stem = mView.findViewById(R.id.tv_stem);
        setHtml(stem, mQuestion.getStem());
        mTvAnalysis = mView.findViewById(R.id.tv_analysis);
        initAnswerView(mView.findViewById(R.id.ll_answer));
    }

    protected void setHtml(TextView textView, String html) {
        // A null html shows as empty text. Images load through ESImageGetter and become tappable,
        // and the option's end span is removed before display.
        SpannableStringBuilder text = (SpannableStringBuilder) Html.fromHtml(html == null ? "" : html, new ESImageGetter(mContext, textView), null);
        EduHtml.addImageClickListener(text, textView, mContext);
        textView.setText(ConvertUtils.removeOptionContentEndSpan(text));
    }

    protected abstract void initAnswerView(LinearLayout container);

    /**
     * Freezes the input and shows the right answer on it.
     */
    protected abstract void showRightAnswer();

    /**
     * Stores the answer; an answer given (not empty) lets the dialog's confirm button on.
     */
    protected void changeAnswer(List<String> response) {
        mQuestion.setResponse(response);
        // An empty answer is still stored but sends no message, so clearing the input does not
        // itself change the dialog's confirm button.
        if (!response.isEmpty()) {
            MessageEngine.getInstance().sendMsgToTaget(QuestionMarkerDialog.CHANGE_ANSWER, null, QuestionMarkerDialog.class);
        }
    }

    @Override
    public View getWidget() {
        return mView;
    }

    @Override
    public void showAnalysis() {
        // Shows the right answer first, then the analysis, which reads "无" when the question has
        // none.
        showRightAnswer();
        setHtml(mTvAnalysis, "解析：" + (mQuestion.getAnalysis() == null ? "无" : mQuestion.getAnalysis()));
        mTvAnalysis.setVisibility(View.VISIBLE);
    }
}
