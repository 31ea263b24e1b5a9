/*
 * Wraps the app's SharedPreferences: getInstance gives a new object, open(name) picks the private
 * preference file, and getString and putString then read and write that file, so open must come
 * first.
 */
package com.weldemex.kuozhi.clean.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtils {
    private final Context mContext;
    private SharedPreferences mSharedPreferences;

    private SharedPreferencesUtils(Context context) {
        mContext = context.getApplicationContext();
    }

    public static SharedPreferencesUtils getInstance(Context context) {
        return new SharedPreferencesUtils(context);
    }

    public SharedPreferencesUtils open(String name) {
        mSharedPreferences = mContext.getSharedPreferences(name, Context.MODE_PRIVATE);
        return this;
    }

    public String getString(String key) {
        // Null when the key has not been written.
        return mSharedPreferences.getString(key, null);
    }

    public SharedPreferencesUtils putString(String key, String value) {
        // apply updates memory at once and writes the file in the background.
        mSharedPreferences.edit().putString(key, value).apply();
        return this;
    }
}
