/*
 * Lets a caller add extras to a plugin intent before CoreEngine starts it.
 */
package com.weldemex.kuozhi.v3.listener;

import android.content.Intent;

public interface PluginRunCallback {
    void setIntentData(Intent startIntent);
}
