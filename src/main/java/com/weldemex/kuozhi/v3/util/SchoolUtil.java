/*
 * The school the app talks to: the one saved in the "school" preferences, else the default in
 * the app's settings resource.
 */
package com.weldemex.kuozhi.v3.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.v3.model.sys.School;

public class SchoolUtil {
    /**
     * Preference file name and keys, shared by getDefaultSchool and saveSchool.
     */
    private static final String SCHOOL = "school";
    private static final String HOST = "host";
    private static final String VERSION = "version";

    public static School getDefaultSchool(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SCHOOL, Context.MODE_PRIVATE);
        String host = sp.getString(HOST, null);
        // Only the host decides: a saved host with no saved version gives a School with a null
        // version.
        if (host == null) {
            return new School(context.getString(R.string.default_school_host), context.getString(R.string.default_school_version));
        }
        return new School(host, sp.getString(VERSION, null));
    }

    public static void saveSchool(Context context, School school) {
        // Saving does not change WeldemexApp's host; setCurrentSchool applies a school to the
        // running app. apply writes the file in the background.
        context.getSharedPreferences(SCHOOL, Context.MODE_PRIVATE).edit()
                .putString(HOST, school.host)
                .putString(VERSION, school.version)
                .apply();
    }
}
