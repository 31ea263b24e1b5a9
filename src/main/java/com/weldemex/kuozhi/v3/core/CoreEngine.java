/*
 * Starts the app's plugin screens by name: the activity of that simple name in v3.ui, with the
 * intent filled by the caller's callback.
 */
package com.weldemex.kuozhi.v3.core;

import android.content.Context;
import android.content.Intent;

import com.weldemex.kuozhi.v3.listener.PluginRunCallback;

public class CoreEngine {
    private static final String PLUGIN_PACKAGE = "com.weldemex.kuozhi.v3.ui.";

    private final Context mContext;

    private CoreEngine(Context context) {
        mContext = context.getApplicationContext();
    }

    public static CoreEngine create(Context context) {
        return new CoreEngine(context);
    }

    public void runNormalPlugin(String pluginName, Context context, PluginRunCallback callback) {
        Intent startIntent = new Intent();
        startIntent.setClassName(mContext, PLUGIN_PACKAGE + pluginName);
        if (!(context instanceof android.app.Activity)) {
            startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (callback != null) {
            callback.setIntentData(startIntent);
        }
        context.startActivity(startIntent);
    }
}
