/*
 * Binds a ClassInfoView's class list and subscribe box to their ids among its children, and
 * clears them on unbind, which may run once.
 */
package com.weldemex.kuozhi.clean.module.study.offlineCourse.widget.detail;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldemex.kuozhi.R;

/**
 * Holds the target only between binding and unbind.
 */
public class ClassInfoView_ViewBinding implements Unbinder {
  private ClassInfoView target;

  @UiThread
  public ClassInfoView_ViewBinding(ClassInfoView target) {
    // Uses the view itself as the root to search for its children.
    this(target, target);
  }

  @UiThread
  public ClassInfoView_ViewBinding(ClassInfoView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or of another type; the string names
    // the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mCbSubscribe = Utils.findRequiredViewAsType(source, R.id.cb_subscribe, "field 'mCbSubscribe'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassInfoView target = this.target;
    // A second unbind finds the target already null and throws, so callers must unbind at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mCbSubscribe = null;
  }
}
