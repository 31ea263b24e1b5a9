/*
 * Grid of function-channel shortcuts: each row shows a square logo and a title, and tapping the
 * logo routes by the item's type. Unlike the card adapters it does not extend the discover base.
 * It keeps its own list, computes one icon size at construction and loads logos through a Glide
 * RequestManager. A known type opens the matching list page; a missing or any other type opens the
 * item's url in the in-app web page.
 */
package com.weldemex.kuozhi.clean.module.main.find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.discover.DiscoverItemRes;
import com.weldemex.kuozhi.clean.utils.Constants;
import com.weldemex.kuozhi.clean.utils.RouterHelper;
import com.weldemex.kuozhi.v3.ui.H5WebViewActivity;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class DiscoverFunctionChannelAdapter extends RecyclerView.Adapter<DiscoverFunctionChannelAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Starts empty, so getItemCount is zero before setData.
     */
    private List<DiscoverItemRes.DiscoverItem> mList;
    private int screenW;
    /**
     * Edge length of the square logo, computed once; a 1080-pixel screen gives 1080 * 48 / 375 =
     * 138.
     */
    private int largeImgSize;
    private RequestManager requestManager;

    public DiscoverFunctionChannelAdapter(Context context) {
        this.mContext = context;
        mList = new ArrayList<>();
        screenW = ScreenUtils.getScreenWidth();
        //按UI图比例(48/375)计算图片边长,比如当前屏幕宽度为750,则需要计算出(750*48/375) = 96
        largeImgSize = screenW * 48 / 375;
        requestManager = Glide.with(mContext);
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list appear on
     * the next bind. A null list makes getItemCount throw.
     */
    public void setData(List<DiscoverItemRes.DiscoverItem> newData) {
        mList = newData;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.discover_card_function_channel_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DiscoverItemRes.DiscoverItem item = mList.get(position);
        // Every row gets the same square size, reapplied on each bind.
        setImageSize(holder.ivContent);
        setImageContent(item, holder.ivContent);
        holder.tvContent.setText(item.title);
        // Only the logo is clickable; taps on the title or elsewhere on the row are not handled
        // here.
        holder.ivContent.setOnClickListener(view -> redirectToUrl(item));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    private void setImageContent(@Nullable DiscoverItemRes.DiscoverItem item, ImageView iv) {
        requestManager.load(item.logo)
                .apply(Constants.IMAGE_FUNCTION_CHANNEL_OPTION)
                .into(iv);
    }

    private void setImageSize(ImageView iv) {
        //重新设置宽高
        ViewGroup.LayoutParams lp = iv.getLayoutParams();
        lp.width = largeImgSize;
        lp.height = largeImgSize;
        iv.setLayoutParams(lp);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView ivContent;
        public TextView tvContent;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivContent = itemView.findViewById(R.id.ivContent);
            tvContent = itemView.findViewById(R.id.tvContent);
        }
    }

    private void redirectToUrl(DiscoverItemRes.DiscoverItem item) {
        // A null type goes straight to the web page, since switching on a null enum would throw.
        if (item.type == null) {
            H5WebViewActivity.toActivity(mContext, item.url, item.title);
            return;
        }
        switch (item.type) {
            case course:
                // The list pages open with start index 0. Course and classroom pass null as the
                // second argument, while project plan and offline activity pass an empty string.
                RouterHelper.getInstance().toCourseListPage(mContext, null, 0);
                break;
            case classroom:
                RouterHelper.getInstance().toClassroomListPage(mContext, null, 0);
                break;
            case projectPlan:
                RouterHelper.getInstance().toProjectPlanListPage(mContext, "", 0);
                break;
            case offlineActivity:
                RouterHelper.getInstance().toOfflineActivityListPage(mContext, "", 0);
                break;
            // Every type without a list page falls back to the item's url, the same as a missing
            // type.
            default:
                H5WebViewActivity.toActivity(mContext, item.url, item.title);
                break;
        }
    }
}
