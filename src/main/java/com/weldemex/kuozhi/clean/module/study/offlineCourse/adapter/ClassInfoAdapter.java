/*
 * Shows the classes of an offline course as a list of cards, or a single empty-state row when
 * there are none. getItemCount decides between the two modes and records the result in
 * mCurrentState. getItemViewType returns that state, and onCreateViewHolder and onBindViewHolder
 * branch on it. Each card's join button is styled from the class's apply status. Only the
 * enrollable states get a click listener, which opens OfflineCourseConfirmApplyJoinActivity with
 * the class id and the class object.
 */
package com.weldemex.kuozhi.clean.module.study.offlineCourse.adapter;

import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.offlineCourse.OfflineCourseClass;
import com.weldemex.kuozhi.clean.module.main.mine.MineFragment;
import com.weldemex.kuozhi.clean.module.study.offlineCourse.applyJoin.OfflineCourseConfirmApplyJoinActivity;
import com.weldemex.kuozhi.v3.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses the raw RecyclerView.Adapter type because it mixes two holder classes, so onBindViewHolder
 * has to cast.
 */
public class ClassInfoAdapter extends RecyclerView.Adapter {
    private List<OfflineCourseClass> mList;
    private final Context mContext;

    /**
     * View type for a data card; EMPTY (0) is the view type for the single placeholder row.
     */
    private static int NOT_EMPTY = 1;

    private static int EMPTY = 0;

    /**
     * Shared mode for every position. It is written only by getItemCount and read by
     * getItemViewType.
     */
    private int mCurrentState;

    public ClassInfoAdapter(Context context) {
        mContext = context;
        mList = new ArrayList<>();
        mCurrentState = EMPTY;
    }

    /**
     * Every position gets the same type, which is the mode recorded by the last getItemCount call.
     * The type is only correct if the RecyclerView calls getItemCount before asking for types,
     * which it does during layout.
     */
    @Override
    public int getItemViewType(int position) {
        return mCurrentState;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than NOT_EMPTY falls through to the empty layout.
        if (NOT_EMPTY == viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_offline_course_class_item, parent, false);
            return new ViewHolder(view);
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_empty, parent, false);
        return new MineFragment.EmptyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Empty rows need no binding; the placeholder layout is shown as inflated.
        if (NOT_EMPTY == getItemViewType(position)) {
            // Safe to index here because NOT_EMPTY is set only when mList has at least one item.
            final OfflineCourseClass offlineCourseClass = mList.get(position);
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.mTvTitle.setText(offlineCourseClass.getTitle());
            viewHolder.mTvTeacher.setText(String.format("讲师：%s", offlineCourseClass.getTeacherName()));
            viewHolder.mTvTime.setText(String.format("时间：%s 至 %s ", AppUtil.timeStampToDate(offlineCourseClass.getStartTime(), "MM-dd HH:mm"), AppUtil.timeStampToDate(offlineCourseClass.getEndTime(), "MM-dd HH:mm")));
            viewHolder.mTvPlace.setText(String.format("地点：%s", offlineCourseClass.getPlace()));
            viewHolder.mTvStudentNum.setText("" + offlineCourseClass.getStudentNum());
            // The maximum is a string, and "0" means no limit. For example, "0" shows " / 不限" and
            // "30" shows " / 30".
            viewHolder.mTvMaxStudentNum.setText(String.format(" / %s", StringUtils.equals(offlineCourseClass.getMaxStudentNum(), "0") ? "不限" : offlineCourseClass.getMaxStudentNum()));
            setBtnStatusByApplyStatus(offlineCourseClass, viewHolder.mBtnJoinClass);
        }
    }

    /**
     * Maps the server's apply status to the button's text, background and click action. Unknown
     * statuses keep whatever text the recycled view had, with the disabled background.
     */
    private void setBtnStatusByApplyStatus(OfflineCourseClass offlineCourseClass, Button applyButton) {
        // Holders are recycled, so the previous item's listener, background and text colour are
        // cleared first. Without this, a card could keep another class's join action.
        applyButton.setOnClickListener(null);
        applyButton.setTextColor(mContext.getResources().getColor(R.color.white));
        disableApplyButton(applyButton);
        // Both "success" and "join" count as enrolled and get a green label on a transparent
        // background with no click action.
        if (StringUtils.equals(offlineCourseClass.getApplyStatus(), "success") || StringUtils.equals(offlineCourseClass.getApplyStatus(), "join")) {
            applyButton.setText("已报名");
            applyButton.setTextColor(mContext.getResources().getColor(R.color.color_43BC60));
            applyButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            setApplySuccessButton(applyButton);
        }
        if (StringUtils.equals(offlineCourseClass.getApplyStatus(), "submitted")) {
            applyButton.setText("审核中");
            disableApplyButton(applyButton);
        }
        // These are the only statuses that can be clicked; "reset" is treated the same as
        // "enrollAble".
        if (StringUtils.equals(offlineCourseClass.getApplyStatus(), "enrollAble") || StringUtils.equals(offlineCourseClass.getApplyStatus(), "reset")) {
            applyButton.setText("立即报名");
            enableApplyButton(applyButton);
            // The lambda captures this row's item, so the click opens the confirm screen for the
            // class that was bound.
            applyButton.setOnClickListener(v -> {
                OfflineCourseConfirmApplyJoinActivity.launch(mContext, offlineCourseClass.getId(), offlineCourseClass);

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

    /**
     * Every style helper clears the listener, so any listener has to be set after the helper is
     * called.
     */
    private void disableApplyButton(Button applyButton) {
        applyButton.setOnClickListener(null);
        applyButton.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bottom_right_corner_radius_disable));
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void enableApplyButton(Button applyButton) {
        applyButton.setOnClickListener(null);
        applyButton.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bottom_right_corner_radius_primary, mContext.getTheme()));
    }

    /**
     * Used only for the enrolled state, so that state shows no button shape.
     */
    private void setApplySuccessButton(Button applyButton) {
        applyButton.setOnClickListener(null);
        applyButton.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bottom_right_corner_radius_transparent));
    }

    /**
     * Has a side effect: it updates mCurrentState as well as returning the count.
     */
    @Override
    public int getItemCount() {
        // The view type follows the list state: one empty row when there is no data
        if (mList != null && mList.size() > 0) {
            mCurrentState = NOT_EMPTY;
            return mList.size();
        } else {
            mCurrentState = EMPTY;
            // One placeholder row. For example, an empty or null list gives a count of 1 with type
            // EMPTY.
            return 1;
        }
    }

    /**
     * Keeps the caller's list reference without copying it. Passing null is allowed and shows the
     * empty row.
     */
    public void setData(List<OfflineCourseClass> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView mTvTitle;

        public TextView mTvTeacher;

        public TextView mTvTime;

        public TextView mTvPlace;

        public TextView mTvStudentNum;

        public TextView mTvMaxStudentNum;

        public Button mBtnJoinClass;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvTeacher = itemView.findViewById(R.id.tv_teacher);
            mTvTime = itemView.findViewById(R.id.tv_time);
            mTvPlace = itemView.findViewById(R.id.tv_place);
            mTvStudentNum = itemView.findViewById(R.id.tv_student_num);
            mTvMaxStudentNum = itemView.findViewById(R.id.tv_max_student_num);
            mBtnJoinClass = itemView.findViewById(R.id.btn_offline_class_join);
        }
    }
}
