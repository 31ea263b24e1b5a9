/*
 * Shows offline activity cards: each row gets a cover loaded through Glide, the title, the
 * enrollment deadline date, the address, and a click that opens the activity detail by id. It
 * replaces both base layout hooks, so it uses a fixed-ratio image and a plain bottom gap instead
 * of the grid margins.
 */
package com.weldemex.kuozhi.clean.module.main.find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.discover.DiscoverItemRes;
import com.weldemex.kuozhi.clean.utils.Constants;
import com.weldemex.kuozhi.clean.utils.RouterHelper;
import com.weldemex.kuozhi.v3.util.AppUtil;

import utils.ConvertUtils;

public class DiscoverActivityOfflineItemAdapter extends BaseDiscoverDataItemAdapter<DiscoverActivityOfflineItemAdapter.ViewHolder> {

    public DiscoverActivityOfflineItemAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.discover_card_activity_offline_item_layout, parent, false);
        return new ViewHolder(view);
    }

    /**
     * 计算图片的尺寸(长宽比为122:69)
     */
    @Override
    protected void adjustImageSize(@NonNull ViewHolder holder, int position) {
        ViewGroup.LayoutParams lp = holder.flImgContainer.getLayoutParams();
        // Width is 122/375 of the screen and height keeps the 69:122 ratio; e.g. a 1080-pixel
        // screen gives 1080 * 122 / 375 = 351 and 351 * 69 / 122 = 198.
        lp.width = screenW * 122 / 375;
        lp.height = lp.width * 69 / 122;
        holder.flImgContainer.setLayoutParams(lp);
    }

    @Override
    protected void adjustItemView(ViewHolder holder, int position) {
        // Any RecyclerView params qualify, so this also runs under a GridLayoutManager, whose
        // params are a subclass of these.
        if (holder.itemView.getLayoutParams() instanceof RecyclerView.LayoutParams) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            // Clears the start, top and end margins and keeps only a 2dp bottom gap.
            layoutParams.setMargins(0, 0, 0, ConvertUtils.dp2px(2));
            holder.itemView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onBindView(@NonNull ViewHolder holder, int position, DiscoverItemRes.DiscoverItem item) {
        glideRequests.load(item.cover.large)
                .apply(Constants.IMAGE_COURSE_OPTION)
                .into(holder.coverView);
        holder.tvName.setText(item.title);
        //报名截止时间
        holder.mTvTime.setText(String.format("报名截止：%s", AppUtil.timeStampToDate(item.enrollmentEndDate, "yyyy-MM-dd")));
        //活动地点
        holder.mTvLocation.setText(String.format("活动地点：%s", item.address));
        // The lambda captures this row's item, and setting it on every bind replaces any listener
        // a recycled holder still carries.
        holder.itemView.setOnClickListener(view -> {
            RouterHelper.getInstance().toOfflineActivityDetailActivity(item.id);
        });
    }

    public static class ViewHolder extends BaseDiscoverViewHolder {
        public TextView mTvTime;
        public TextView mTvLocation;

        public ViewHolder(@NonNull View view) {
            super(view);
            mTvTime = view.findViewById(R.id.tv_card_time);
            mTvLocation = view.findViewById(R.id.tv_card_location);
        }
    }
}
