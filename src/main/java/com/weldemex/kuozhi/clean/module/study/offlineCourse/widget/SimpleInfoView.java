/*
 * Head of the offline course page: the course's title and its length in hours. Its two TextViews
 * are bound when it is inflated.
 */
package com.weldemex.kuozhi.clean.module.study.offlineCourse.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.offlineCourse.OfflineCourse;

public class SimpleInfoView extends LinearLayout {
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_course_length)
    TextView mTvCourseLength;

    public SimpleInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    public void setData(OfflineCourse offlineCourse) {
        mTvTitle.setText(offlineCourse.getTitle());
        mTvCourseLength.setText(String.format("课程时长：%s小时", offlineCourse.getCourseLength()));
    }
}
