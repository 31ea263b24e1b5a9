/*
 * The in-app page for an H5 address, opened with its title.
 */
package com.weldemex.kuozhi.v3.ui;

import android.content.Context;
import android.content.Intent;

public class H5WebViewActivity extends WebViewActivity {

    public static void toActivity(Context context, String url, String title) {
        Intent intent = new Intent(context, H5WebViewActivity.class);
        intent.putExtra(WEB_URL, url);
        intent.putExtra(TITLE, title);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
