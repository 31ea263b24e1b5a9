/*
 * Turns swiping on or off for a ViewPager through the isHorizontalScroll layout attribute, which
 * defaults to false. When it is false both touch handlers return false, so the pager neither
 * intercepts nor consumes touches and pages change only from code.
 */
package com.weldemex.kuozhi.clean.module.course.question.marker.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.weldemex.kuozhi.R;

public class QuestionViewPager extends ViewPager {

    private boolean isHorizontalScroll;

    /**
     * Created from code there are no attributes, so the flag stays false and swiping is off.
     */
    public QuestionViewPager(@NonNull Context context) {
        super(context);
    }

    public QuestionViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.QuestionViewPagerStyle);
        isHorizontalScroll = typedArray.getBoolean(R.styleable.QuestionViewPagerStyle_isHorizontalScroll, false);
        typedArray.recycle();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isHorizontalScroll) {
            return super.onTouchEvent(ev);
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isHorizontalScroll) {
            return super.onInterceptTouchEvent(ev);
        }
        return false;
    }
}
