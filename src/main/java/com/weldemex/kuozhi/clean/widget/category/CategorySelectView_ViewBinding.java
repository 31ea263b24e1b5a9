/*
 * Binds CategorySelectView's three RecyclerView fields by resource id and clears them again; the
 * one-argument constructor uses the view itself as the lookup root. findRequiredViewAsType throws
 * if an id is missing or the view has another type. unbind clears its target before nulling the
 * fields, so a second call throws IllegalStateException.
 */
package com.weldemex.kuozhi.clean.widget.category;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldemex.kuozhi.R;

public class CategorySelectView_ViewBinding implements Unbinder {
  private CategorySelectView target;

  @UiThread
  public CategorySelectView_ViewBinding(CategorySelectView target) {
    this(target, target);
  }

  @UiThread
  public CategorySelectView_ViewBinding(CategorySelectView target, View source) {
    this.target = target;

    target.mRvOne = Utils.findRequiredViewAsType(source, R.id.rv_one, "field 'mRvOne'", RecyclerView.class);
    target.mRvTwo = Utils.findRequiredViewAsType(source, R.id.rv_two, "field 'mRvTwo'", RecyclerView.class);
    target.mRvThree = Utils.findRequiredViewAsType(source, R.id.rv_three, "field 'mRvThree'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategorySelectView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvOne = null;
    target.mRvTwo = null;
    target.mRvThree = null;
  }
}
