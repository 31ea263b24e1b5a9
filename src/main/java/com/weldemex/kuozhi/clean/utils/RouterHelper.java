/*
 * Opens app screens and web pages for navigation targets, always starting them from the
 * application context taken at construction rather than from the caller's context. Course, live
 * and classroom list pages are built as H5 addresses on the school host and opened through the
 * plugin engine's WebViewActivity, with a flag appended when the course setting for showing
 * student counts is "1". Opening a course set first fetches its projects to choose between the
 * project screen and the unenrolled screen. The shared instance reads that setting once at
 * creation, so it does not see later changes.
 */
package com.weldemex.kuozhi.clean.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.weldemex.kuozhi.clean.api.CourseSetApi;
import com.weldemex.kuozhi.clean.bean.CourseProject;
import com.weldemex.kuozhi.clean.http.BaseSubscriber;
import com.weldemex.kuozhi.clean.http.HttpUtils;
import com.weldemex.kuozhi.clean.module.course.CourseProjectActivity;
import com.weldemex.kuozhi.clean.module.courseset.CourseUnLearnActivity;
import com.weldemex.kuozhi.clean.module.study.offlineCourse.OfflineCourseDetailActivity;
import com.weldemex.kuozhi.clean.module.study.offlineCourse.more.OfflineCourseListActivity;
import com.weldemex.kuozhi.clean.module.study.offlineactivity.OfflineActivityDetailActivity;
import com.weldemex.kuozhi.clean.module.study.offlineactivity.OfflineListActivity;
import com.weldemex.kuozhi.clean.module.study.project.ProjectPlanEnrollDetailActivity;
import com.weldemex.kuozhi.clean.module.study.project.ProjectPlanListActivity;
import com.weldemex.kuozhi.v3.WeldemexApp;
import com.weldemex.kuozhi.v3.listener.PluginRunCallback;
import com.weldemex.kuozhi.v3.ui.H5WebViewActivity;
import com.weldemex.kuozhi.v3.util.Const;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RouterHelper {
    private Context mContext;
    private String showStudentNumEnabled;
    /**
     * Created eagerly when the class loads, so the constructor reads WeldemexApp.app at that
     * moment.
     */
    private final static RouterHelper instance = new RouterHelper();

    public static RouterHelper getInstance() {
        return instance;
    }

    /**
     * The constructor is public, so other instances can be made, each reading the setting when it
     * is created.
     */
    public RouterHelper() {
        mContext = WeldemexApp.app;
        showStudentNumEnabled = SharedPreferencesUtils.getInstance(WeldemexApp.app).open("course_setting").
                getString("show_student_num_enabled_key");
    }

    public void toCourseListPage(Context context, String filter, int categoryId) {
        // With categoryId 5 and a null filter the page path becomes
        // "mobile/main#/courselist/normal/?categoryId=5&orderType=recommend" after schoolHost.
        toLocalH5WebViewActivity(String.
                format("%smobile/%s", WeldemexApp.app.schoolHost, String.format("main#/courselist/normal/?categoryId=%d&orderType=%s", categoryId, filter == null ? "recommend" : filter)));
    }

    public void toLiveListPage(Context context, String filter, int categoryId) {
        toLocalH5WebViewActivity(String.
                format("%smobile/%s", WeldemexApp.app.schoolHost, String.format("main#/courselist/live/?categoryId=%d&orderType=%s", categoryId, filter == null ? "recommend" : filter)));
    }

    public void toClassroomListPage(Context context, String filter, int categoryId) {
        toLocalH5WebViewActivity(String.
                format("%smobile/%s", WeldemexApp.app.schoolHost, String.format("main#/classroomlist/?categoryId=%d&orderType=%s", categoryId, filter == null ? "recommend" : filter)));
    }


    /**
     * The context, filter and categoryId parameters are ignored here; the list opens from
     * mContext.
     */
    public void toOfflineActivityListPage(Context context, String filter, int categoryId) {
        OfflineListActivity.launch(mContext);
    }

    public void toProjectPlanListPage(Context context, String filter, int categoryId) {
        ProjectPlanListActivity.launch(mContext);
    }

    public void toCoursePage(final int courseSetId) {
        // The request runs on the io scheduler and its result is delivered on the main thread,
        // where activities can be started.
        HttpUtils.getInstance()
                .addTokenHeader(WeldemexApp.app.token)
                .createApi(CourseSetApi.class)
                .getCourseProjects(courseSetId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<CourseProject>>(true) {

                    @Override
                    public void onNext(List<CourseProject> courseProjects) {
                        // Exactly one project opens that project directly; a null list, an empty
                        // list or several projects show the course set screen by courseSetId
                        // instead.
                        if (courseProjects != null && courseProjects.size() == 1) {
                            CourseProjectActivity.launch(mContext, courseProjects.get(0).id);
                        } else {
                            CourseUnLearnActivity.launch(mContext, courseSetId);
                        }
                    }
                });
    }

    public void toOfflineActivityDetailActivity(int activityId) {
        OfflineActivityDetailActivity.launch(mContext, Integer.toString(activityId));
    }

    public void toClassroomActivity(final int classroomId) {
        WeldemexApp.app.mEngine.runNormalPlugin("ClassroomActivity", mContext, new PluginRunCallback() {
            @Override
            public void setIntentData(Intent startIntent) {
                startIntent.putExtra("Classroom_id", classroomId);
            }
        });
    }

    private void toLocalH5WebViewActivity(final String url) {
        // Every list page opened this way logs the same Umeng event, whichever list it is.
        MobclickAgent.onEvent(mContext, "find_moreButton");
        WeldemexApp.app.mEngine.runNormalPlugin("WebViewActivity", mContext, new PluginRunCallback() {
            @Override
            public void setIntentData(Intent startIntent) {
                // The flag is joined with "&" because all three list addresses already carry a
                // query after "?".
                startIntent.putExtra("web_url", url +
                        ((showStudentNumEnabled != null && "1".equals(showStudentNumEnabled)) ? "&shouldShowStudentNum=1" : ""));
            }
        });
    }

    public void toProjectPlanEnrollDetailActivity(int projectPlanId) {
        ProjectPlanEnrollDetailActivity.launch(mContext, Integer.toString(projectPlanId));
    }

    public void toBrowserWebUrl(String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri webUrl = Uri.parse(handleImgUrl(url));
        intent.setData(webUrl);
        mContext.startActivity(intent);
    }

    private String handleImgUrl(String url) {
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            return "http://" + url;
        }
        return url;
    }

    public void toHtml5WebUrl(String url, String title) {
        H5WebViewActivity.toActivity(mContext, url, title);
    }

    public void toOfflineCoursePage(int courseId) {
        OfflineCourseDetailActivity.launch(mContext, courseId);
    }

    public void toOfflineCourseListPage(Context context, String filter, int categoryId) {
        OfflineCourseListActivity.launch(mContext, filter, categoryId);
    }

    public void toSearchPage() {
        // Servers at 21.1.6 or later get the search page from the app host in H5WebViewActivity;
        // older ones get the school's local H5 search page through the plugin engine.
        if (CompatibleUtils.isSupportVersion(CompatibleUtils.SupportType.H5_LINK_SUPPORT)) {
            String url = WeldemexApp.app.host + Const.URL_SEARCH;
            toHtml5WebUrl(url, "搜索");
        } else {
            MobclickAgent.onEvent(mContext, "find_searchButton");
            WeldemexApp.app.mEngine.runNormalPlugin("WebViewActivity", mContext, new PluginRunCallback() {
                @Override
                public void setIntentData(Intent startIntent) {
                    String url = String.format("%smobile/%s", WeldemexApp.app.schoolHost, "main#/search");
                    startIntent.putExtra("web_url",
                            (showStudentNumEnabled != null && "1".equals(showStudentNumEnabled)) ? url + "?shouldShowStudentNum=1" : url);
                }
            });
        }
    }

}
