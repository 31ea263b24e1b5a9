/*
 * Shows an offline course's class list and a subscribe checkbox, and sends a subscribe or
 * unsubscribe request when the box is clicked. Inflation binds the child views and then builds the
 * list and click listener. setData must come afterwards to supply the course, whose id the request
 * uses and whose subscribe flag is updated on success. On failure the checkbox is reset to its
 * earlier state, so the box and the stored flag agree.
 */
package com.weldemex.kuozhi.clean.module.study.offlineCourse.widget.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.ErrorResult;
import com.weldemex.kuozhi.clean.bean.Success;
import com.weldemex.kuozhi.clean.bean.offlineCourse.OfflineCourse;
import com.weldemex.kuozhi.clean.biz.service.offlineCourse.OfflineCourseServiceImpl;
import com.weldemex.kuozhi.clean.http.BaseSubscriber;
import com.weldemex.kuozhi.clean.module.study.offlineCourse.adapter.ClassInfoAdapter;
import com.weldemex.kuozhi.clean.widget.ESDividerItemDecoration;

public class ClassInfoView extends LinearLayout {
  @BindView(R.id.recycler_view)
  RecyclerView mRecyclerView;

  @BindView(R.id.cb_subscribe)
  CheckBox mCbSubscribe;

  private Context mContext;
  private ClassInfoAdapter mAdapter;
  private boolean isInit;
  private OfflineCourse mOfflineCourse;

  public ClassInfoView(Context context) {
    this(context, null);
  }

  public ClassInfoView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ClassInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    mContext = context;
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    ButterKnife.bind(this);
    // Runs after binding because init touches mRecyclerView and mCbSubscribe, which are null until
    // ButterKnife.bind fills them.
    init();
  }

  private void init() {
    initRecyclerView();
    initSubscribeEvent();
  }

  private void initSubscribeEvent() {
    mCbSubscribe.setOnClickListener(v -> {
      // The CheckBox has already toggled when the click listener runs, so isChecked gives the
      // state the user asked for: going from unchecked to checked sends true.
      subscribeOfflineCourse(mCbSubscribe.isChecked());
    });
  }

  private void initRecyclerView() {
    mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    mAdapter = new ClassInfoAdapter(mContext);
    mRecyclerView.setAdapter(mAdapter);
    ESDividerItemDecoration itemDecoration = new ESDividerItemDecoration(
        mContext, ESDividerItemDecoration.VERTICAL);
    itemDecoration.setDrawable(getResources().getDrawable(R.drawable.offline_class_item_divider));
    mRecyclerView.addItemDecoration(itemDecoration);
  }


  public void setData(OfflineCourse offlineCourse) {
    mOfflineCourse = offlineCourse;
    isInit = true;
    // Mirrors the stored flag without calling the server, because setChecked does not fire the
    // click listener.
    mCbSubscribe.setChecked(mOfflineCourse.getSubscribe());
    if (mAdapter != null) {
      mAdapter.setData(offlineCourse.getOfflineCourseClasses());
    }
  }

  private void subscribeOfflineCourse(boolean subscribe) {
    new OfflineCourseServiceImpl()
        .subscribeOfflineCourse(mOfflineCourse.getId(), subscribe)
        .subscribe(new BaseSubscriber<Success>(true) {
          @Override
          public void onNext(Success success) {
            if (success.success) {
              // Reads the flag before it is overwritten, so the message reflects the change: a
              // course that was subscribed gets the first message.
              ToastUtils.showLong(mOfflineCourse.getSubscribe() ? "取消订阅" : "订阅成功");
              mOfflineCourse.setSubscribe(subscribe);
            } else {
              ToastUtils.showLong("订阅失败");
              // Undoes the user's toggle, and setting the box directly sends no new request.
              mCbSubscribe.setChecked(!subscribe);
            }
          }

          @Override
          public void onError(ErrorResult.Error error) {
            super.onError(error);
            ToastUtils.showLong("订阅失败");
            mCbSubscribe.setChecked(!subscribe);
          }
        });
  }
}
