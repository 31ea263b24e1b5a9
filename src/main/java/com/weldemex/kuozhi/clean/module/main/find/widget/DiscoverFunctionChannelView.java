/*
 * The discover page's function channels: a grid of logos with titles, four to a row.
 */
package com.weldemex.kuozhi.clean.module.main.find.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.kuozhi.clean.bean.discover.DiscoverItemRes;
import com.weldemex.kuozhi.clean.module.main.find.adapter.DiscoverFunctionChannelAdapter;

/**
 * The grid and adapter are set once in the constructor; setData only swaps the items, so repeated
 * calls reuse the same adapter.
 */
public class DiscoverFunctionChannelView extends RecyclerView {
    private final DiscoverFunctionChannelAdapter mAdapter;

    public DiscoverFunctionChannelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Four columns, so eight channels fill two rows.
        setLayoutManager(new GridLayoutManager(context, 4));
        // Nested scrolling is off so the grid scrolls with the outer discover list.
        setNestedScrollingEnabled(false);
        mAdapter = new DiscoverFunctionChannelAdapter(context);
        setAdapter(mAdapter);
    }

    public void setData(DiscoverItemRes.DiscoverData data, int position) {
        mAdapter.setData(data.items);
    }
}
