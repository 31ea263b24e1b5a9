/*
 * The application: keeps the shared instance, the school host and token used by the HTTP layer,
 * and the plugin engine. Message sources register with the app's MessageEngine.
 */
package com.weldemex.kuozhi.v3;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.weldemex.kuozhi.clean.utils.baidutrack.StatServiceManager;
import com.weldemex.kuozhi.clean.utils.baidutrack.TrackEvent;
import com.weldemex.kuozhi.v3.core.CoreEngine;
import com.weldemex.kuozhi.v3.core.MessageEngine;
import com.weldemex.kuozhi.v3.model.sys.School;
import com.weldemex.kuozhi.v3.util.SchoolUtil;

public class WeldemexApp extends Application {

    public static WeldemexApp app;

    /**
     * The school's address without a trailing slash.
     */
    public String host;
    /**
     * The host followed by "/", for the H5 addresses built on it.
     */
    public String schoolHost;
    public String token;
    public CoreEngine mEngine;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        Utils.init(this);
        mEngine = CoreEngine.create(this);
        setCurrentSchool(SchoolUtil.getDefaultSchool(this));
        StatServiceManager.init(this);
        StatServiceManager.onEvent(this, TrackEvent.App.START);
    }

    public void setCurrentSchool(School school) {
        host = school.host;
        schoolHost = school.host + "/";
    }

    public void registMsgSource(MessageEngine.MessageCallback messageCallback) {
        MessageEngine.getInstance().registMessageSource(messageCallback);
    }

    public void unRegistMsgSource(MessageEngine.MessageCallback messageCallback) {
        MessageEngine.getInstance().unRegistMessageSource(messageCallback);
    }
}
