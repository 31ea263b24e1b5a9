/*
 * Connects a SimpleInfoView to its title and course-length TextViews by looking them up by id, and
 * later clears those references. The constructor does the lookups at once, and unbind may be
 * called only once, after which the target is forgotten.
 */
package com.weldemex.kuozhi.clean.module.study.offlineCourse.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldemex.kuozhi.R;

public class SimpleInfoView_ViewBinding implements Unbinder {
  private SimpleInfoView target;

  @UiThread
  public SimpleInfoView_ViewBinding(SimpleInfoView target) {
    // Uses the target view itself as the root searched for the child ids.
    this(target, target);
  }

  @UiThread
  public SimpleInfoView_ViewBinding(SimpleInfoView target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvCourseLength = Utils.findRequiredViewAsType(source, R.id.tv_course_length, "field 'mTvCourseLength'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimpleInfoView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvCourseLength = null;
  }
}
