/*
 * Sets an activity's status bar colour and the shade of its icons.
 */
package com.weldemex.kuozhi.v3.util;

import android.app.Activity;
import android.view.View;

public class StatusBarUtil {
    /**
     * Colours the status bar; dark asks for dark icons on it.
     */
    public static void setStatusBarMode(Activity activity, boolean dark, int colorRes) {
        activity.getWindow().setStatusBarColor(activity.getResources().getColor(colorRes));
        View decorView = activity.getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        // Starts from the current flags so other system UI flags are kept; dark ORs in
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, false masks it out.
        decorView.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
