/*
 * Binds the confirm screen's seven view fields to their ids in a given root view, and unbind sets
 * the same fields back to null. The one-argument constructor uses the activity's window decor view
 * as that root. Unbinding a second time throws an error.
 */
package com.weldemex.kuozhi.clean.module.study.offlineCourse.applyJoin;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldemex.kuozhi.R;

public class OfflineCourseConfirmApplyJoinActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; the check at the start of unbind uses this.
     */
    private OfflineCourseConfirmApplyJoinActivity target;

    @UiThread
    public OfflineCourseConfirmApplyJoinActivity_ViewBinding(OfflineCourseConfirmApplyJoinActivity target) {
        // The decor view contains the whole content layout, so it has to be called after
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OfflineCourseConfirmApplyJoinActivity_ViewBinding(OfflineCourseConfirmApplyJoinActivity target, View source) {
        this.target = target;

        // Fails when the id is missing or its view is not a TextView; the quoted name is used in
        // that error message.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'mTvTeacherName'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mTvPlace = Utils.findRequiredViewAsType(source, R.id.tv_place, "field 'mTvPlace'", TextView.class);
        target.mTvApplyNum = Utils.findRequiredViewAsType(source, R.id.tv_apply_num, "field 'mTvApplyNum'", TextView.class);
        target.mTvApplyTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_apply_total_num, "field 'mTvApplyTotalNum'", TextView.class);
        target.mBtnApplyJoin = Utils.findRequiredViewAsType(source, R.id.btn_join, "field 'mBtnApplyJoin'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OfflineCourseConfirmApplyJoinActivity target = this.target;
        // A second unbind is treated as an error rather than ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvTeacherName = null;
        target.mTvTime = null;
        target.mTvPlace = null;
        target.mTvApplyNum = null;
        target.mTvApplyTotalNum = null;
        target.mBtnApplyJoin = null;
    }
}
