/*
 * Shows course cards in the grid layout: cover, title, an optional teacher line, an optional
 * student count, and a click that opens the course page by id. Image size and margins come
 * unchanged from the base, so cards are 16:9 and even positions get the grid end margin.
 */
package com.weldemex.kuozhi.clean.module.main.find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.discover.DiscoverItemRes;
import com.weldemex.kuozhi.clean.utils.Constants;
import com.weldemex.kuozhi.clean.utils.RouterHelper;

public class DiscoverCourseItemAdapter extends BaseDiscoverDataItemAdapter<DiscoverCourseItemAdapter.ViewHolder> {

    public DiscoverCourseItemAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.discover_card_course_item_layout_grid, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindView(@NonNull ViewHolder holder, int position, DiscoverItemRes.DiscoverItem item) {
        glideRequests.load(item.cover.large)
                .apply(Constants.IMAGE_COURSE_OPTION)
                .into(holder.coverView);
        holder.tvName.setText(item.title);
        // An empty or null teacher name hides the line. The VISIBLE branch restores the line on
        // recycled holders that an earlier row had hidden.
        if (StringUtils.isEmpty(item.getTeacherName())) {
            holder.teacherName.setVisibility(View.GONE);
        } else {
            holder.teacherName.setVisibility(View.VISIBLE);
            //教师
            holder.teacherName.setText(String.format("讲师：%s", item.getTeacherName()));
        }
        holder.itemView.setOnClickListener(view -> RouterHelper.getInstance().toCoursePage(item.id));
        //学习人数
        setStudentNumView(holder, "" + item.studentNum);
    }

    /**
     * Whether the count shows is asked of the school service on every bind, not stored in the
     * adapter.
     */
    private void setStudentNumView(@NonNull ViewHolder holder, String studentNum) {
        //处理显示学员数
        if (mSchoolService.isShowCourseStudentNum()) {
            holder.studentNumView.setVisibility(View.VISIBLE);
            holder.studentNumView.setText(studentNum + "人 加入学习");
        } else {
            holder.studentNumView.setVisibility(View.GONE);
        }
    }

    public static class ViewHolder extends BaseDiscoverViewHolder {
        public TextView teacherName;
        public TextView studentNumView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            teacherName = itemView.findViewById(R.id.tv_card_teacher);
            studentNumView = itemView.findViewById(R.id.tv_card_join_num);
        }
    }
}
