/*
 * Links a SummaryView to its four child views by id when constructed and drops those links on
 * unbind. Each lookup requires the view to exist with the stated type, and unbind can run only
 * once.
 */
package com.weldemex.kuozhi.clean.module.study.offlineCourse.widget.detail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.widget.project.CertificateCreditRewardPointView;

public class SummaryView_ViewBinding implements Unbinder {
  private SummaryView target;

  @UiThread
  public SummaryView_ViewBinding(SummaryView target) {
    // The view doubles as the search root, so the ids must belong to its own children.
    this(target, target);
  }

  @UiThread
  public SummaryView_ViewBinding(SummaryView target, View source) {
    this.target = target;

    // The quoted field name is used in the exception raised when the id is missing from the
    // layout.
    target.mTvSummary = Utils.findRequiredViewAsType(source, R.id.tv_summary, "field 'mTvSummary'", TextView.class);
    target.mTvGoals = Utils.findRequiredViewAsType(source, R.id.tv_goals, "field 'mTvGoals'", TextView.class);
    target.mTvAudiences = Utils.findRequiredViewAsType(source, R.id.tv_audiences, "field 'mTvAudiences'", TextView.class);
    target.mCertificateCreditRewardView = Utils.findRequiredViewAsType(source, R.id.certificate_credit_reward, "field 'mCertificateCreditRewardView'", CertificateCreditRewardPointView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SummaryView target = this.target;
    // A second unbind finds the target already nulled and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSummary = null;
    target.mTvGoals = null;
    target.mTvAudiences = null;
    target.mCertificateCreditRewardView = null;
  }
}
