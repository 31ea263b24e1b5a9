/*
 * Shows classroom cards: cover image, title, course count, an optional student count, and a click
 * that opens the classroom by id. It keeps the base grid margins but overrides the image sizing
 * with its own ratio.
 */
package com.weldemex.kuozhi.clean.module.main.find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.discover.DiscoverItemRes;
import com.weldemex.kuozhi.clean.utils.Constants;
import com.weldemex.kuozhi.clean.utils.RouterHelper;

import utils.ConvertUtils;

public class DiscoverClassroomItemAdapter extends BaseDiscoverDataItemAdapter<DiscoverClassroomItemAdapter.ViewHolder> {

    public DiscoverClassroomItemAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.discover_card_classroom_item_layout, parent, false);
        return new ViewHolder(view);
    }

    /**
     * 计算图片的尺寸(长宽比为124:165)
     */
    @Override
    protected void adjustImageSize(@NonNull ViewHolder holder, int position) {
        ViewGroup.LayoutParams lp = holder.flImgContainer.getLayoutParams();
        int padding = ConvertUtils.dp2px(44);
        lp.width = (screenW - padding) / 2;
        // The width matches the base, two cards across the screen less 44dp, but the height is
        // width * 124 / 165; e.g. a width of 474 gives 474 * 124 / 165 = 356.
        lp.height = lp.width * 124 / 165;
        holder.flImgContainer.setLayoutParams(lp);
    }

    @Override
    public void onBindView(@NonNull ViewHolder holder, int position, DiscoverItemRes.DiscoverItem item) {
        //优先展示大首页图片,没有的话展示封面图
        if(item.largePicture != null){
            glideRequests.load(item.largePicture)
                    .apply(Constants.IMAGE_COURSE_OPTION)
                    .into(holder.coverView);
        }else {
            glideRequests.load(item.cover.large)
                    .apply(Constants.IMAGE_COURSE_OPTION)
                    .into(holder.coverView);
        }

        holder.tvName.setText(item.title);
        // A missing course count shows as "0".
        holder.courseNum.setText(item.courseNum != null ? item.courseNum : "0");

        holder.itemView.setOnClickListener(view -> {
            RouterHelper.getInstance().toClassroomActivity(item.id);
        });
        //学习人数
        setStudentNumView(holder, "" + item.studentNum);
    }

    /**
     * Visibility is set in both branches because a recycled holder may still carry the state of an
     * earlier row.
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
        public TextView courseNum;
        public TextView studentNumView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            courseNum = itemView.findViewById(R.id.tv_card_course_num);
            studentNumView = itemView.findViewById(R.id.tv_card_join_num);
        }
    }
}
