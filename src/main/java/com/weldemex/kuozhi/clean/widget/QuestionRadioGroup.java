/*
 * Renders the answer options of a test question, each row showing a letter badge and HTML content
 * with inline images. setMetas builds one inner ChoiceOption per content string and keeps them in
 * order in mChoices, which getChoiceAt reads by index. Each option handles its own taps: in
 * single-choice mode it resets every sibling through the shared mChoices list and then selects
 * itself, while in multiple-choice mode it toggles. After that it forwards the tap to the caller's
 * listener. Callers can later freeze options and paint them as checked or wrong when answer
 * analysis is shown.
 */
package com.weldemex.kuozhi.clean.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.widget.component.ESImageGetter;
import com.weldemex.kuozhi.v3.util.ThemeUtil;
import com.weldemex.kuozhi.v3.util.html.ConvertUtils;
import com.weldemex.kuozhi.v3.util.html.EduHtml;

import java.util.ArrayList;
import java.util.List;

public class QuestionRadioGroup extends RadioGroup {

    private Context mContext;
    private boolean mIsMultipleChoice;
    private List<ChoiceOption> mChoices;
    private String[] mOptions;


    public QuestionRadioGroup(Context context) {
        super(context);
        init(context);
    }

    /**
     * The isMultiple flag is read only in this constructor; it defaults to single choice when the
     * attribute is absent.
     */
    public QuestionRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ESRadioGroup);
        mIsMultipleChoice = a.getBoolean(R.styleable.ESRadioGroup_isMultiple, false);
        a.recycle();
    }

    private void init(Context context) {
        mChoices = new ArrayList<>();
        mContext = context;
        mOptions = context.getResources().getStringArray(R.array.testpaper_options);
    }

    /**
     * Appends rows rather than replacing them, so a second call adds more options after the
     * existing ones in mChoices; null contents adds nothing. The content at position n takes
     * letter mOptions[n-1], so the letters array needs at least as many entries as there are
     * contents.
     */
    public void setMetas(List<String> contents, OnClickListener listener) {
        if (contents != null) {
            int position = 0;
            for (String s : contents) {
                position++;
                ChoiceOption item = new ChoiceOption(mContext, mIsMultipleChoice, mOptions[position - 1], listener);
                TextView contentTv = item.getContentWidget();

                ESImageGetter imageGetter = new ESImageGetter(mContext, contentTv);
                imageGetter.setType("question_choice");
                // ESImageGetter supplies drawables for img tags, typed as question_choice. The
                // parsed text then gets image click handling and passes through
                // ConvertUtils.removeOptionContentEndSpan before display.
                SpannableStringBuilder stringBuilder = (SpannableStringBuilder) Html.fromHtml(s, imageGetter, null);
                EduHtml.addImageClickListener(stringBuilder, contentTv, mContext);
                contentTv.setText(ConvertUtils.removeOptionContentEndSpan(stringBuilder));

                mChoices.add(item);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams
                        .WRAP_CONTENT);

                // Only for the last option, margins are zeroed and the same params object is also
                // set on the inner rl_item row before the item is added with it.
                if (position == contents.size()) {
                    params.setMargins(0, 0, 0, 0);
                    item.rlOption.setLayoutParams(params);
                }
                addView(item, params);
            }
        }
    }

    public ChoiceOption getChoiceAt(int i) {
        return mChoices.get(i);
    }

    /**
     * An inner, non-static class, so its click handler can reach the enclosing group's mChoices
     * and reset the other options.
     */
    public class ChoiceOption extends LinearLayout {

        private boolean isMultipleChoice;

        private Context mContext;
        private TextView tvOptionLetter;
        private View viewOptionItem;

        private RelativeLayout rlOption;

        private String mOptionLetter;
        /**
         * Only state 1 makes isChecked true; state 3, set by signWrongAnswer, reads as not
         * checked.
         */
        private int mOptionState;
        private TextView tvOptionContent;
        private View.OnClickListener mOptionCallback;
        /**
         * 0 可点击状态
         * 1 不可点击  答案解析状态
         */
        private int mTestpaperState;

        private ChoiceOption(Context context, boolean isMultipleChoice, String option, OnClickListener listener) {
            super(context);

            mContext = context;
            this.isMultipleChoice = isMultipleChoice;
            mOptionCallback = listener;
            mOptionLetter = option;
            mTestpaperState = 0;
            init();
        }

        private void init() {
            viewOptionItem = LayoutInflater.from(mContext).inflate(R.layout.question_marker_option_item, this, false);

            rlOption = viewOptionItem.findViewById(R.id.rl_item);
            tvOptionLetter = viewOptionItem.findViewById(R.id.iv_option_logo);
            tvOptionContent = viewOptionItem.findViewById(R.id.tv_option_content);

            tvOptionLetter.setText(mOptionLetter);

            viewOptionItem.setOnClickListener(mOptionClickListener);
            tvOptionLetter.setOnClickListener(mOptionClickListener);
            tvOptionContent.setOnClickListener(mOptionClickListener);

            addView(viewOptionItem);
        }

        public TextView getContentWidget() {
            return tvOptionContent;
        }

        public void setChecked(boolean checked) {
            setOptionState(checked ? 1 : 0);
        }

        /**
         * Overrides View.setClickable without calling super, so the view's own clickable flag is
         * untouched; it only gates the tap handler and picks the colour set used the next time a
         * checked state is drawn. Changing it does not redraw, so call it before setChecked(true)
         * to get the analysis colours.
         */
        public void setClickable(boolean clickable) {
            mTestpaperState = clickable ? 0 : 1;
        }

        public boolean isChecked() {
            return mOptionState == 1;
        }

        private OnClickListener mOptionClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // While frozen (state 1), taps are ignored entirely and the caller's listener is
                // not notified.
                if (mTestpaperState == 0) {
                    if (!isMultipleChoice) {
                        // Resetting every option, this one included, before selecting keeps at
                        // most one option checked in single-choice mode.
                        for (ChoiceOption item : mChoices) {
                            item.setOptionState(0);
                        }
                        setOptionState(1);
                    } else {
                        setOptionState(mOptionState == 1 ? 0 : 1);
                    }

                    if (mOptionCallback != null) {
                        mOptionCallback.onClick(v);
                    }
                }
            }
        };

        private void setOptionState(int state) {
            mOptionState = state;
            //0:未选中 1、2：选中 3：错误答案
            switch (mOptionState) {
                case 0:
                    //未选中
                    tvOptionLetter.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666));
                    tvOptionLetter.setBackground(ContextCompat.getDrawable(mContext,
                            R.drawable.question_option_logo_unselected_option_bg));
                    tvOptionContent.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666));
                    break;
                case 1:
                case 2:
                    //选中
                    tvOptionLetter.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    // Frozen options use the fixed green answer colours; interactive ones follow
                    // the theme primary colour.
                    if (mTestpaperState == 1) {
                        tvOptionLetter.setBackground(ContextCompat.getDrawable(mContext,
                                R.drawable.question_option_logo_selected_option_bg));
                        tvOptionContent.setTextColor(ContextCompat.getColor(mContext, R.color.color_43BC60));
                    } else {
                        tvOptionLetter.setBackground(ContextCompat.getDrawable(mContext,
                                R.drawable.question_option_logo_selected_option_bg_by_theme));
                        tvOptionContent.setTextColor(
                                ContextCompat.getColor(mContext, ThemeUtil.getThemeColorId(mContext, R.attr.colorPrimary, R.color.primary_color)));
                    }
                    break;
                case 3:
                    //错误答案
                    tvOptionLetter.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    tvOptionLetter.setBackground(ContextCompat.getDrawable(mContext,
                            R.drawable.question_option_logo_wrong_option_bg));
                    tvOptionContent.setTextColor(ContextCompat.getColor(mContext, R.color.color_FC3943));
                    break;
                default:
                    break;
            }
        }

        public void signWrongAnswer() {
            setOptionState(3);
        }
    }
}
