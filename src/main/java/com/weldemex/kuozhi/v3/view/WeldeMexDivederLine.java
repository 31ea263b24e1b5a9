/*
 * A RecyclerView divider: a line of the set colour and size after each item, below it in a
 * vertical list (orientation 1), to its right in a horizontal one (0).
 */
package com.weldemex.kuozhi.v3.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class WeldeMexDivederLine extends RecyclerView.ItemDecoration {
    private final boolean mVertical;
    private final Paint mPaint = new Paint();
    private int mSize = 1;

    public WeldeMexDivederLine(int orientation) {
        mVertical = orientation == RecyclerView.VERTICAL;
    }

    public void setColor(int color) {
        mPaint.setColor(color);
    }

    public void setSize(int size) {
        mSize = size;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(0, 0, mVertical ? 0 : mSize, mVertical ? mSize : 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View v = parent.getChildAt(i);
            c.drawRect(mVertical ? v.getLeft() : v.getRight(), mVertical ? v.getBottom() : v.getTop(),
                    v.getRight() + (mVertical ? 0 : mSize), v.getBottom() + (mVertical ? mSize : 0), mPaint);
        }
    }
}
