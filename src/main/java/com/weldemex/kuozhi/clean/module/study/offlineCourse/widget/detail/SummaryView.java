/*
 * Fills the course summary section from an OfflineCourse: an HTML summary, line lists of goals and
 * audiences, and a certificate, credit and reward row. Views are bound on inflation, so setData
 * may be called only after onFinishInflate. It writes each section in turn and keeps no state.
 */
package com.weldemex.kuozhi.clean.module.study.offlineCourse.widget.detail;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.offlineCourse.OfflineCourse;
import com.weldemex.kuozhi.clean.widget.component.ESImageGetter;
import com.weldemex.kuozhi.clean.widget.project.CertificateCreditRewardPointView;

import java.util.List;

public class SummaryView extends LinearLayout {
  @BindView(R.id.tv_summary)
  TextView mTvSummary;

  @BindView(R.id.tv_goals)
  TextView mTvGoals;

  @BindView(R.id.tv_audiences)
  TextView mTvAudiences;

  @BindView(R.id.certificate_credit_reward)
  CertificateCreditRewardPointView mCertificateCreditRewardView;

  private Context mContext;

  public SummaryView(Context context) {
    this(context, null);
  }

  public SummaryView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SummaryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    mContext = context;
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    ButterKnife.bind(this);
    init();
  }

  private void init() {
  }

  public void setData(OfflineCourse offlineCourse) {
    setSummary(offlineCourse.getSummary());
    setGoals(offlineCourse.getGoals());
    setAudiences(offlineCourse.getAudiences());
    setCertificateCreditRewardView(offlineCourse);
  }

  private void setSummary(String summary) {
    // Parses the summary as HTML and fetches embedded images through ESImageGetter for this
    // TextView. No custom tag handler is given.
    mTvSummary.setText(Html.fromHtml(summary, new ESImageGetter(mContext, mTvSummary), null));
    // Lets links in the HTML respond to taps. Without it they render but do nothing.
    mTvSummary.setMovementMethod(LinkMovementMethod.getInstance());
  }

  private void setGoals(List<String> goals) {
    StringBuilder stringBuilder = new StringBuilder();
    // Every goal, the last included, is followed by a newline, so a list of a and b becomes a,
    // newline, b, newline. An empty list leaves the text blank.
    for (String goal : goals) {
      stringBuilder.append(goal).append("\n");
    }
    mTvGoals.setText(stringBuilder);
  }

  private void setAudiences(List<String> audiences) {
    StringBuilder stringBuilder = new StringBuilder();
    // Same layout as the goals: one audience per line, with a trailing newline.
    for (String audience : audiences) {
      stringBuilder.append(audience).append("\n");
    }
    mTvAudiences.setText(stringBuilder);
  }

  private void setCertificateCreditRewardView(OfflineCourse offlineCourse) {
    // Passes the offline_course type along with the course's certificate, reward and credit values
    // for the widget to show.
    mCertificateCreditRewardView.setData(
        CertificateCreditRewardPointView.Type.offline_course,
        offlineCourse.getCertificate(),
        offlineCourse.getReward(),
        offlineCourse.getCredit());
  }

}
