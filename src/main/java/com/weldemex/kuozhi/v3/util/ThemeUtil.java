package com.weldemex.kuozhi.v3.util;

import android.content.Context;
import android.util.TypedValue;

public class ThemeUtil {
    /**
     * The colour resource the theme gives for attr, or defaultColorRes when the theme gives a
     * plain colour value or nothing.
     */
    public static int getThemeColorId(Context context, int attr, int defaultColorRes) {
        TypedValue typedValue = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, typedValue, false) && typedValue.type == TypedValue.TYPE_REFERENCE) {
            return typedValue.data;
        }
        return defaultColorRes;
    }
}
