/*
 * Shows offline course cards: the course card, with a click that opens the offline course page by
 * id.
 */
package com.weldemex.kuozhi.clean.module.main.find.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.weldemex.kuozhi.clean.bean.discover.DiscoverItemRes;
import com.weldemex.kuozhi.clean.utils.RouterHelper;

public class DiscoverOfflineCourseItemAdapter extends DiscoverCourseItemAdapter {

    public DiscoverOfflineCourseItemAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindView(@NonNull ViewHolder holder, int position, DiscoverItemRes.DiscoverItem item) {
        super.onBindView(holder, position, item);
        holder.itemView.setOnClickListener(view -> RouterHelper.getInstance().toOfflineCoursePage(item.id));
    }
}
