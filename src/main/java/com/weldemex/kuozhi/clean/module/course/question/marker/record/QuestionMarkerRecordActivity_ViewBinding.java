/*
 * Connects the activity's RecyclerView and top LinearLayout fields to the views with ids
 * rv_content and ll_top. By default it looks them up under the activity's decor view, and unbind
 * clears those fields and the stored target.
 */
package com.weldemex.kuozhi.clean.module.course.question.marker.record;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldemex.kuozhi.R;

public class QuestionMarkerRecordActivity_ViewBinding implements Unbinder {
  private QuestionMarkerRecordActivity target;

  @UiThread
  public QuestionMarkerRecordActivity_ViewBinding(QuestionMarkerRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionMarkerRecordActivity_ViewBinding(QuestionMarkerRecordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the view is absent or of another type, naming the field in
    // its message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRecyclerView'", RecyclerView.class);
    target.mLlTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'mLlTop'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionMarkerRecordActivity target = this.target;
    // A second unbind finds the target already null and fails instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mLlTop = null;
  }
}
