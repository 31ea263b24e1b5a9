/*
 * Top-level list of the discover page: each DiscoverItemRes becomes one row whose view type is the
 * item's own type index. onCreateViewHolder picks a layout for that index. onBindViewHolder then
 * casts the inflated root to the matching custom view and hands it the item's banner or data
 * block, so each layout's root must be that view class. Unknown types inflate an empty layout and
 * are never bound.
 */
package com.weldemex.kuozhi.clean.module.main.find.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.discover.DiscoverItemRes;
import com.weldemex.kuozhi.clean.module.main.find.widget.DisCoverBannerView;
import com.weldemex.kuozhi.clean.module.main.find.widget.DiscoverDataView;
import com.weldemex.kuozhi.clean.module.main.find.widget.DiscoverFunctionChannelView;
import com.weldemex.kuozhi.clean.widget.easyrecycler.adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class DiscoverAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Never null; replaceData refills it in place.
     */
    private List<DiscoverItemRes> dataList = new ArrayList<>();
    private FragmentActivity mActivity;

    public DiscoverAdapter(FragmentActivity activity) {
        this.mActivity = activity;
    }

    /**
     * Drops all old rows, copies in the new ones and redraws the whole list; a null list makes
     * addAll throw.
     */
    public void replaceData(List<DiscoverItemRes> data) {
        dataList.clear();
        dataList.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (dataList != null && dataList.size() > 0) {
            DiscoverItemRes item = getItem(position);
            return item.getItemType();
        } else {
            return super.getItemViewType(position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The banner is the only type bound from mBanner; every other type reads mDiscoverData.
        if (viewType == DiscoverItemRes.Type.slide_show.index) {
            return new BaseViewHolder(parent, R.layout.item_discover_banner);
        }

        if (viewType == DiscoverItemRes.Type.course.index
                || viewType == DiscoverItemRes.Type.publicCourse.index
                || viewType == DiscoverItemRes.Type.departmentCourse.index
                || viewType == DiscoverItemRes.Type.offlineCourse.index
                || viewType == DiscoverItemRes.Type.classroom.index
                || viewType == DiscoverItemRes.Type.departmentClassroom.index
                || viewType == DiscoverItemRes.Type.offlineActivity.index) {
            // Seven card types share this layout. Live and projectPlan get their own layouts below
            // but are bound through the same DiscoverDataView branch, so those layouts also need a
            // DiscoverDataView root.
            return new BaseViewHolder(parent, R.layout.item_discover_data);
        }

        if (viewType == DiscoverItemRes.Type.live.index) {
            return new BaseViewHolder(parent, R.layout.item_discover_live);
        }

        if (viewType == DiscoverItemRes.Type.projectPlan.index) {
            return new BaseViewHolder(parent, R.layout.item_discover_project_plan);
        }

        if (viewType == DiscoverItemRes.Type.functionChannel.index) {
            return new BaseViewHolder(parent, R.layout.item_discover_function_channel);
        }
        // Fallback for any type index not matched above. onBindViewHolder has no branch for it, so
        // it stays as inflated.
        return new BaseViewHolder(parent, R.layout.item_none);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        DiscoverItemRes item = getItem(position);

        if (viewType == DiscoverItemRes.Type.slide_show.index) {
            DisCoverBannerView disCoverBannerView = (DisCoverBannerView) holder.itemView;
            disCoverBannerView.setData(mActivity, item.mBanner, position, this);
            return;
        }

        if (viewType == DiscoverItemRes.Type.course.index
                || viewType == DiscoverItemRes.Type.publicCourse.index
                || viewType == DiscoverItemRes.Type.departmentCourse.index
                || viewType == DiscoverItemRes.Type.offlineCourse.index
                || viewType == DiscoverItemRes.Type.classroom.index
                || viewType == DiscoverItemRes.Type.departmentClassroom.index
                || viewType == DiscoverItemRes.Type.projectPlan.index
                || viewType == DiscoverItemRes.Type.offlineActivity.index
                || viewType == DiscoverItemRes.Type.live.index) {
            // A ClassCastException here means a layout's root view does not match the view class
            // for that type.
            DiscoverDataView discoverDataView = (DiscoverDataView) holder.itemView;
            discoverDataView.setDiscoveryCardEntity(item.mDiscoverData, position);
            return;
        }

        if (viewType == DiscoverItemRes.Type.functionChannel.index) {
            DiscoverFunctionChannelView functionChannelView = (DiscoverFunctionChannelView) holder.itemView;
            functionChannelView.setData(item.mDiscoverData, position);
            return;
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public DiscoverItemRes getItem(int position) {
        return dataList.get(position);
    }

    private List<DiscoverItemRes> getData() {
        return dataList;
    }
}
