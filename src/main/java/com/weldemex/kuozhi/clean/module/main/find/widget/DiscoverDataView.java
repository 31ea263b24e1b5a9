/*
 * A card block of the discover page: its title over its items, in the card adapter for the
 * block's type. Offline activities are listed one per row, the other cards two per row.
 */
package com.weldemex.kuozhi.clean.module.main.find.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.discover.DiscoverItemRes;
import com.weldemex.kuozhi.clean.module.main.find.adapter.BaseDiscoverDataItemAdapter;
import com.weldemex.kuozhi.clean.module.main.find.adapter.DiscoverActivityOfflineItemAdapter;
import com.weldemex.kuozhi.clean.module.main.find.adapter.DiscoverClassroomItemAdapter;
import com.weldemex.kuozhi.clean.module.main.find.adapter.DiscoverCourseItemAdapter;
import com.weldemex.kuozhi.clean.module.main.find.adapter.DiscoverOfflineCourseItemAdapter;
import com.weldemex.kuozhi.clean.module.main.find.adapter.DiscoverProjectPlanItemAdapter;

/**
 * Its title and list come from the inflated layout, so setDiscoveryCardEntity must only be called
 * after onFinishInflate.
 */
public class DiscoverDataView extends LinearLayout {
    private TextView mTitle;
    private RecyclerView mItems;

    public DiscoverDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTitle = findViewById(R.id.tv_discover_title);
        mItems = findViewById(R.id.rv_discover_items);
        // Nested scrolling is off so the items scroll with the outer discover list rather than on
        // their own.
        mItems.setNestedScrollingEnabled(false);
    }

    /**
     * Each call builds a new adapter and layout manager, so a reused view does not keep the
     * previous block's type or items.
     */
    public void setDiscoveryCardEntity(DiscoverItemRes.DiscoverData data, int position) {
        mTitle.setText(data.title);
        BaseDiscoverDataItemAdapter<?> adapter = createAdapter(data.type);
        adapter.setData(data);
        // offlineActivity gets a single column; every other type, including ones createAdapter
        // does not list, gets a two-column grid.
        mItems.setLayoutManager(data.type == DiscoverItemRes.Type.offlineActivity
                ? new LinearLayoutManager(getContext()) : new GridLayoutManager(getContext(), 2));
        mItems.setAdapter(adapter);
    }

    /**
     * Classroom and departmentClassroom share the classroom adapter, offlineActivity,
     * offlineCourse and projectPlan each get their own, and any other type, null included, falls
     * back to the course card adapter.
     */
    private BaseDiscoverDataItemAdapter<?> createAdapter(DiscoverItemRes.Type type) {
        if (type == DiscoverItemRes.Type.classroom || type == DiscoverItemRes.Type.departmentClassroom) {
            return new DiscoverClassroomItemAdapter(getContext());
        }
        if (type == DiscoverItemRes.Type.offlineActivity) {
            return new DiscoverActivityOfflineItemAdapter(getContext());
        }
        if (type == DiscoverItemRes.Type.offlineCourse) {
            return new DiscoverOfflineCourseItemAdapter(getContext());
        }
        if (type == DiscoverItemRes.Type.projectPlan) {
            return new DiscoverProjectPlanItemAdapter(getContext());
        }
        return new DiscoverCourseItemAdapter(getContext());
    }
}
