/*
 * Confirm screen where the user applies to join one offline course class. launch packs the class
 * id and the serialized class into the intent. onCreate reads them back in initData, then fills
 * the text fields in initView. initData styles the join button from the apply status, and only
 * enrollable statuses get a listener, which calls join. join posts the request; on a true result
 * it marks the button as successful and closes the screen, and onDestroy then broadcasts
 * "join_success".
 */
package com.weldemex.kuozhi.clean.module.study.offlineCourse.applyJoin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.ErrorResult;
import com.weldemex.kuozhi.clean.bean.Success;
import com.weldemex.kuozhi.clean.bean.offlineCourse.OfflineCourseClass;
import com.weldemex.kuozhi.clean.biz.service.offlineCourse.OfflineCourseServiceImpl;
import com.weldemex.kuozhi.clean.http.BaseSubscriber;
import com.weldemex.kuozhi.v3.core.MessageEngine;
import com.weldemex.kuozhi.v3.ui.base.ActionBarBaseActivity;
import com.weldemex.kuozhi.v3.util.AppUtil;
import com.weldemex.kuozhi.v3.util.StatusBarUtil;
import com.weldemex.kuozhi.v3.util.ThemeUtil;

public class OfflineCourseConfirmApplyJoinActivity extends ActionBarBaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_teacher_name)
    TextView mTvTeacherName;

    @BindView(R.id.tv_time)
    TextView mTvTime;

    @BindView(R.id.tv_place)
    TextView mTvPlace;

    @BindView(R.id.tv_apply_num)
    TextView mTvApplyNum;

    @BindView(R.id.tv_apply_total_num)
    TextView mTvApplyTotalNum;

    @BindView(R.id.btn_join)
    Button mBtnApplyJoin;

    /**
     * The id sent to the join request; it comes from the intent and defaults to 0 when absent.
     */
    private int mCourseClassId;

    private OfflineCourseClass mOfflineCourseClass;

    public static String EXTRA_OFFLINE_CLASS_ID = "offline_class_id";

    public static String EXTRA_OFFLINE_CLASS = "offline_class";

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the adapter start this screen from a Context that is not an
     * Activity. The class is put in as a serializable extra, and initData reads it back with
     * getSerializableExtra.
     */
    public static void launch(Context context, int id, OfflineCourseClass offlineCourseClass) {
        Intent intent = new Intent(context, OfflineCourseConfirmApplyJoinActivity.class);
        intent.putExtra(EXTRA_OFFLINE_CLASS_ID, id);
        intent.putExtra(EXTRA_OFFLINE_CLASS, offlineCourseClass);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_course_confirm_apply_join);
        setBackMode("返回", "线下课程报名");
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        // initData runs first so that the button is styled before the text fields are filled;
        // initView only reads mOfflineCourseClass.
        initData();
        initView();
    }

    private void initView() {
        // With no class in the intent, the text fields keep their layout defaults.
        if (mOfflineCourseClass != null) {
            mTvTitle.setText(mOfflineCourseClass.getTitle());
            mTvTeacherName.setText(mOfflineCourseClass.getTeacherName());
            mTvTime.setText(String.format("%s 至 %s ", AppUtil.timeStampToDate(mOfflineCourseClass.getStartTime(), "yyyy-MM-dd HH:mm"), AppUtil.timeStampToDate(mOfflineCourseClass.getEndTime(), "yyyy-MM-dd HH:mm")));
            mTvPlace.setText(mOfflineCourseClass.getPlace());
            mTvApplyNum.setText("" + mOfflineCourseClass.getStudentNum());
            mTvApplyTotalNum.setText(String.format(" / %s", StringUtils.equals(mOfflineCourseClass.getMaxStudentNum(), "0") ? "不限" : mOfflineCourseClass.getMaxStudentNum()));
        }
    }

    private void initData() {
        if (getIntent() != null) {
            mCourseClassId = getIntent().getIntExtra(EXTRA_OFFLINE_CLASS_ID, 0);
            mOfflineCourseClass = (OfflineCourseClass) getIntent().getSerializableExtra(EXTRA_OFFLINE_CLASS);
            if (mOfflineCourseClass != null) {
                // This sets the first text and colour. The call after it overwrites both for every
                // status it recognises, so this result only survives for statuses it does not
                // recognise, and even then its background is replaced by the disabled colour.
                setBtnStatus(mOfflineCourseClass.getApplyStatus().equals("success") || mOfflineCourseClass.getApplyStatus().equals("join"));
                setBtnStatusByApplyStatus(mOfflineCourseClass, mBtnApplyJoin);
            }
        }
    }

    private void setBtnStatus(boolean isSuccess) {
        if (isSuccess) {
            mBtnApplyJoin.setText("报名成功");
            mBtnApplyJoin.setBackgroundColor(getResources().getColor(R.color.color_43BC60));
        } else {
            mBtnApplyJoin.setText("确认报名");
            mBtnApplyJoin.setBackgroundColor(getResources().getColor(ThemeUtil.getThemeColorId(mContext, R.attr.colorPrimary, R.color.primary_color)));
        }
    }

    /**
     * Subscribes to the join request. Each call builds a new service; the button stays disabled
     * while a request is pending, and a failure enables it again.
     */
    private void join(int id) {
        OfflineCourseServiceImpl offlineCourseService = new OfflineCourseServiceImpl();
        offlineCourseService.joinOfflineCourseClass(id).subscribe(new BaseSubscriber<Success>() {
            @Override
            public void onNext(Success success) {
                // A reply with result false is treated like an error: a toast is shown and the
                // screen stays open.
                if (success.result) {
                    setBtnStatus(true);
                    // Raises the count on this screen's deserialized copy of the class just before
                    // the screen closes.
                    mOfflineCourseClass.setStudentNum(mOfflineCourseClass.getStudentNum() + 1);
                    finish();
                } else {
                    ToastUtils.showLong("报名失败");
                    mBtnApplyJoin.setEnabled(true);
                }
            }

            @Override
            public void onError(ErrorResult.Error e) {
                ToastUtils.showLong("报名失败");
                mBtnApplyJoin.setEnabled(true);
            }
        });
    }

    /**
     * Same status mapping as the list adapter, but with solid colours. It also differs in two
     * ways: the enrolled state uses the primary colour without a listener, and clicking sends the
     * join request directly.
     */
    private void setBtnStatusByApplyStatus(OfflineCourseClass offlineCourseClass, Button applyButton) {
        // The listener is cleared first so that only the enrollable branch ends up clickable.
        applyButton.setOnClickListener(null);
        disableApplyButton(applyButton);
        if (StringUtils.equals(offlineCourseClass.getApplyStatus(), "success") || StringUtils.equals(offlineCourseClass.getApplyStatus(), "join")) {
            applyButton.setText("报名成功");
            enableApplyButton(applyButton);
        }
        if (StringUtils.equals(offlineCourseClass.getApplyStatus(), "submitted")) {
            applyButton.setText("审核中");
            disableApplyButton(applyButton);
        }
        if (StringUtils.equals(offlineCourseClass.getApplyStatus(), "enrollAble") || StringUtils.equals(offlineCourseClass.getApplyStatus(), "reset")) {
            applyButton.setText("确认报名");
            enableApplyButton(applyButton);
            // Uses mCourseClassId from the intent rather than the id of the class object.
            applyButton.setOnClickListener(v -> {
                v.setEnabled(false);
                join(mCourseClassId);
            });
        }
        if (StringUtils.equals(offlineCourseClass.getApplyStatus(), "enrollUnable")) {
            applyButton.setText("名额已满");
            disableApplyButton(applyButton);
        }
        if (StringUtils.equals(offlineCourseClass.getApplyStatus(), "enrollmentEnd")) {
            applyButton.setText("报名结束");
            disableApplyButton(applyButton);
        }
        if (StringUtils.equals(offlineCourseClass.getApplyStatus(), "enrollmentUnStart")) {
            applyButton.setText("暂未开始");
            disableApplyButton(applyButton);
        }
        if (StringUtils.equals(offlineCourseClass.getApplyStatus(), "enrollmentUnOpen")) {
            applyButton.setText("未开启报名");
            disableApplyButton(applyButton);
        }
        if (StringUtils.equals(offlineCourseClass.getApplyStatus(), "rejected")) {
            applyButton.setText("审核未通过");
            disableApplyButton(applyButton);
        }
        if (StringUtils.equals(offlineCourseClass.getApplyStatus(), "enrollInWeb")) {
            applyButton.setText("要在web端报名");
            disableApplyButton(applyButton);
        }
        if (StringUtils.equals(offlineCourseClass.getApplyStatus(), "notAvailableForYou")) {
            applyButton.setText("暂未对您开放");
            disableApplyButton(applyButton);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sent on every destroy, whether or not a join succeeded, so listeners get "join_success"
        // even after the user just backs out.
        MessageEngine.getInstance().sendMsg("join_success", null);
    }

    /**
     * The style helpers also clear the click listener, so any listener must be set after them.
     */
    private void disableApplyButton(Button applyButton) {
        applyButton.setOnClickListener(null);
        applyButton.setBackgroundColor(mContext.getResources().getColor(R.color.disabled3_hint_color));
    }

    private void enableApplyButton(Button applyButton) {
        applyButton.setOnClickListener(null);
        applyButton.setBackgroundColor(mContext.getResources().getColor(ThemeUtil.getThemeColorId(mContext, R.attr.colorPrimary, R.color.primary_color)));
    }
}
