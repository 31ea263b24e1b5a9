/*
 * Draws a horizontal strip of equal-width colored blocks, one per question, each tinted by answer
 * state. init(size) clears the child views and adds size blocks, all white, recording each under
 * its index 0 to size-1. updateIndicatorColorByStatus then recolors one block by index. init must
 * run before any update, since an index with no block is ignored.
 */
package com.weldemex.kuozhi.clean.module.course.question.marker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.weldemex.kuozhi.R;

import java.util.HashMap;

public class QuestionResultStatusIndicator extends LinearLayout {

    private final Context mContext;

    public enum Status {
        //答对,答错,未答
        right, wrong, none
    }

    private HashMap<Integer, View> mViewsMap = new HashMap<>();

    public QuestionResultStatusIndicator(Context context) {
        this(context, null);
    }

    public QuestionResultStatusIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuestionResultStatusIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    public void init(int size){
        this.removeAllViews();
        mViewsMap.clear();
        initIndicatorView(size);
    }

    /**
     * Right maps to color_43BC60, wrong to color_FC3943, and none or any other value back to
     * white; an unknown index returns with nothing changed.
     */
    public void updateIndicatorColorByStatus(Status status, int index) {
        View dot = mViewsMap.get(index);
        if (dot == null) {
            return;
        }
        switch (status) {
            case none:
                dot.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                break;
            case right:
                dot.setBackgroundColor(mContext.getResources().getColor(R.color.color_43BC60));
                break;
            case wrong:
                dot.setBackgroundColor(mContext.getResources().getColor(R.color.color_FC3943));
                break;
            default:
                dot.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                break;
        }
        dot.postInvalidate();
    }

    private void initIndicatorView(int size) {
        for (int i = 0; i < size; i++) {
            View dot = new View(mContext);
            dot.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            LayoutParams params = new LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Weight 1 on every block splits the strip evenly: with 5 blocks each takes a fifth of
            // the width.
            params.weight = 1;
            dot.setLayoutParams(params);
            addView(dot);
            mViewsMap.put(i, dot);
        }
    }
}
