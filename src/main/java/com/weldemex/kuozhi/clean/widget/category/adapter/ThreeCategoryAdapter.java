/*
 * The third-level column of the category picker.
 */
package com.weldemex.kuozhi.clean.widget.category.adapter;

import android.content.Context;

public class ThreeCategoryAdapter extends BaseCategoryAdapter {
    public ThreeCategoryAdapter(Context context) {
        super(context);
    }
}
