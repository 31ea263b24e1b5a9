/*
 * Decides whether the server supports a feature by mapping each feature type to a minimum version
 * and checking that the given version is at least that. The one-argument form reads the version
 * from the default school, so that school must already be stored. The two-argument form can check
 * any version string.
 */
package com.weldemex.kuozhi.clean.utils;

import android.text.TextUtils;

import com.weldemex.kuozhi.v3.WeldemexApp;
import com.weldemex.kuozhi.v3.model.sys.School;
import com.weldemex.kuozhi.v3.util.SchoolUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CompatibleUtils {

    /**
     * SOURCE retention means the annotation only guides lint and the IDE, so at runtime any int
     * can be passed and reaches the default branch.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SupportType {
        int
                NO_SUPPORT = 0, //平台服务版本不支持
                NEW_UI_SUPPORT = 1, //支持新UI
                QUESTION_MARKER_SUPPORT = 2, //支持问答，问题标记
                H5_LINK_SUPPORT = 3; //直接跳转H5页面
    }

    public static boolean isSupportVersion(@SupportType int type) {
        School school = SchoolUtil.getDefaultSchool(WeldemexApp.app);
        String version = school.version;
        return isSupportVersion(type, version);
    }

    public static boolean isSupportVersion(@SupportType int type, String version) {
        // A null or empty version reports false for every feature.
        if (TextUtils.isEmpty(version)) {
            return false;
        }
        String serviceVersion;
        switch (type) {
            case SupportType.NEW_UI_SUPPORT:
                serviceVersion = "21.1.3";
                break;
            case SupportType.QUESTION_MARKER_SUPPORT:
            case SupportType.H5_LINK_SUPPORT:
                serviceVersion = "21.1.6";
                break;
            case SupportType.NO_SUPPORT:
                //表示不支持
                serviceVersion = "2147483647.0.0";
                break;
            default:
                //表示不支持
                serviceVersion = "2147483647.0.0";
                break;
        }
        // Every threshold has three segments, so a version such as "21.1" or "21.x.6", on which
        // compareVersion throws, is not supported, while "21.1.6" passes for H5_LINK_SUPPORT.
        try {
            return CheckVersionUtils.compareVersion(version, serviceVersion) == 0 || CheckVersionUtils.compareVersion(version, serviceVersion) == 1;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
