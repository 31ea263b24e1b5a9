/*
 * The second-level column of the category picker.
 */
package com.weldemex.kuozhi.clean.widget.category.adapter;

import android.content.Context;

public class TwoCategoryAdapter extends BaseCategoryAdapter {
    public TwoCategoryAdapter(Context context) {
        super(context);
    }
}
