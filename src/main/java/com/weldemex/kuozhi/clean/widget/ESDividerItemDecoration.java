/*
 * The app's divider between the items of a RecyclerView list (orientation 0 = horizontal,
 * 1 = vertical), drawn with the drawable given by setDrawable.
 */
package com.weldemex.kuozhi.clean.widget;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

public class ESDividerItemDecoration extends DividerItemDecoration {
    public ESDividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
