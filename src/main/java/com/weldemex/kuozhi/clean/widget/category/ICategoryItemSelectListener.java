/*
 * Told which category the user chose in a CategorySelectView.
 */
package com.weldemex.kuozhi.clean.widget.category;

import com.weldemex.kuozhi.clean.bean.Category;

public interface ICategoryItemSelectListener {
    void onItemSelected(Category category);
}
