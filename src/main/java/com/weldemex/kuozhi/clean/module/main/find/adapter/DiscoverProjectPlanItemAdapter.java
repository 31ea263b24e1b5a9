/*
 * Shows project plan cards: the course card, with a click that opens the project plan's enrollment
 * page by id.
 */
package com.weldemex.kuozhi.clean.module.main.find.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.weldemex.kuozhi.clean.bean.discover.DiscoverItemRes;
import com.weldemex.kuozhi.clean.utils.RouterHelper;

public class DiscoverProjectPlanItemAdapter extends DiscoverCourseItemAdapter {

    public DiscoverProjectPlanItemAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindView(@NonNull ViewHolder holder, int position, DiscoverItemRes.DiscoverItem item) {
        super.onBindView(holder, position, item);
        holder.itemView.setOnClickListener(view -> RouterHelper.getInstance().toProjectPlanEnrollDetailActivity(item.id));
    }
}
