/*
 * The first-level column of the category picker.
 */
package com.weldemex.kuozhi.clean.widget.category.adapter;

import android.content.Context;

public class OneCategoryAdapter extends BaseCategoryAdapter {
    public OneCategoryAdapter(Context context) {
        super(context);
    }
}
