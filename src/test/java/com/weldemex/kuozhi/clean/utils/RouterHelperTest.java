/*
 * Tests RouterHelper against a local school server: which screen each method starts, and with
 * which extras or URL, read back from the intent the app started. setUp starts the server at
 * version 21.1.6 and keeps its host. Each test builds its own RouterHelper and makes a new one
 * after a setting changes.
 */
package com.weldemex.kuozhi.clean.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.weldemex.kuozhi.TestSchool;
import com.weldemex.kuozhi.clean.module.course.CourseProjectActivity;
import com.weldemex.kuozhi.clean.module.courseset.CourseUnLearnActivity;
import com.weldemex.kuozhi.clean.module.study.offlineCourse.OfflineCourseDetailActivity;
import com.weldemex.kuozhi.clean.module.study.offlineCourse.more.OfflineCourseListActivity;
import com.weldemex.kuozhi.clean.module.study.offlineactivity.OfflineActivityDetailActivity;
import com.weldemex.kuozhi.clean.module.study.offlineactivity.OfflineListActivity;
import com.weldemex.kuozhi.clean.module.study.project.ProjectPlanEnrollDetailActivity;
import com.weldemex.kuozhi.clean.module.study.project.ProjectPlanListActivity;
import com.weldemex.kuozhi.v3.WeldemexApp;
import com.weldemex.kuozhi.v3.ui.ClassroomActivity;
import com.weldemex.kuozhi.v3.ui.H5WebViewActivity;
import com.weldemex.kuozhi.v3.ui.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RouterHelperTest {
    private String host;

    @Before
    public void setUp() throws Exception {
        // The host carries the port the server got, so expected URLs are built from it.
        host = TestSchool.use("21.1.6");
    }

    /**
     * Waits for the next started intent and checks its target class before handing it back for
     * extra checks.
     */
    private static Intent next(Class<?> screen) throws InterruptedException {
        Intent intent = TestSchool.nextStarted();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void listPagesOpenTheSchoolsH5PagesWithTheStudentNumFlag() throws Exception {
        RouterHelper router = new RouterHelper();
        router.toCourseListPage(null, null, 5);
        Intent intent = next(WebViewActivity.class);
        // Without the student number setting the URL has no shouldShowStudentNum parameter, and a
        // null order becomes recommend.
        assertEquals(host + "/mobile/main#/courselist/normal/?categoryId=5&orderType=recommend", intent.getStringExtra("web_url"));
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // The WebView is the content view's first child; its last loaded URL must equal the extra,
        // so the screen loads exactly the address it was given.
        assertEquals(intent.getStringExtra("web_url"), shadowOf((WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0)).getLastLoadedUrl());

        // Written before a new RouterHelper is made; the URLs that follow then carry
        // shouldShowStudentNum=1.
        SharedPreferencesUtils.getInstance(WeldemexApp.app).open("course_setting").putString("show_student_num_enabled_key", "1");
        router = new RouterHelper();
        router.toLiveListPage(null, "hot", 0);
        assertEquals(host + "/mobile/main#/courselist/live/?categoryId=0&orderType=hot&shouldShowStudentNum=1",
                next(WebViewActivity.class).getStringExtra("web_url"));
        router.toClassroomListPage(null, null, 2);
        assertEquals(host + "/mobile/main#/classroomlist/?categoryId=2&orderType=recommend&shouldShowStudentNum=1",
                next(WebViewActivity.class).getStringExtra("web_url"));
    }

    @Test
    public void coursePageOpensTheOnlyProjectElseTheCourseSet() throws Exception {
        RouterHelper router = new RouterHelper();
        router.toCoursePage(1);
        // Course set 1 opens its only project, 11, directly; sets 2 and 3 open the course set
        // screen with their own id.
        assertEquals(11, next(CourseProjectActivity.class).getIntExtra(CourseProjectActivity.EXTRA_COURSE_PROJECT_ID, 0));
        router.toCoursePage(2);
        assertEquals(2, next(CourseUnLearnActivity.class).getIntExtra(CourseUnLearnActivity.EXTRA_COURSE_SET_ID, 0));
        router.toCoursePage(3);
        assertEquals(3, next(CourseUnLearnActivity.class).getIntExtra(CourseUnLearnActivity.EXTRA_COURSE_SET_ID, 0));
    }

    @Test
    public void unknownCourseSetShowsTheServersErrorAndOpensNothing() throws Exception {
        new RouterHelper().toCoursePage(99);
        // The toast repeats the server's error text for the unknown id, and nothing is started.
        TestSchool.waitFor(() -> ShadowToast.showedCustomToast("not found: 99", android.R.id.message));
        assertNull(shadowOf(WeldemexApp.app).getNextStartedActivity());
    }

    @Test
    public void searchPageDependsOnTheServerVersion() throws Exception {
        new RouterHelper().toSearchPage();
        Intent intent = next(H5WebViewActivity.class);
        // At 21.1.6 search opens the H5 page with its title; at 21.1.5 and at the two-part 21.1 it
        // uses the mobile page in the plain WebView.
        assertEquals(host + "/h5/search", intent.getStringExtra("web_url"));
        assertEquals("搜索", intent.getStringExtra("title"));

        // use restarts the server, so host and port change and are read again.
        host = TestSchool.use("21.1.5");
        new RouterHelper().toSearchPage();
        assertEquals(host + "/mobile/main#/search", next(WebViewActivity.class).getStringExtra("web_url"));

        host = TestSchool.use("21.1");
        new RouterHelper().toSearchPage();
        assertEquals(host + "/mobile/main#/search", next(WebViewActivity.class).getStringExtra("web_url"));
    }

    @Test
    public void detailListBrowserAndH5PagesOpenTheirScreens() throws Exception {
        RouterHelper router = new RouterHelper();
        router.toOfflineActivityListPage(null, "", 0);
        next(OfflineListActivity.class);
        router.toProjectPlanListPage(null, "", 0);
        next(ProjectPlanListActivity.class);
        router.toOfflineActivityDetailActivity(5);
        // Activity and project plan ids travel as string extras, the other ids as ints.
        assertEquals("5", next(OfflineActivityDetailActivity.class).getStringExtra(OfflineActivityDetailActivity.EXTRA_ACTIVITY_ID));
        router.toProjectPlanEnrollDetailActivity(6);
        assertEquals("6", next(ProjectPlanEnrollDetailActivity.class).getStringExtra(ProjectPlanEnrollDetailActivity.EXTRA_PROJECT_PLAN_ID));
        router.toClassroomActivity(7);
        assertEquals(7, next(ClassroomActivity.class).getIntExtra("Classroom_id", 0));
        router.toOfflineCoursePage(8);
        assertEquals(8, next(OfflineCourseDetailActivity.class).getIntExtra(OfflineCourseDetailActivity.EXTRA_COURSE_ID, 0));
        router.toOfflineCourseListPage(null, "new", 9);
        Intent list = next(OfflineCourseListActivity.class);
        // Filter and category id pass through unchanged as extras.
        assertEquals("new", list.getStringExtra(OfflineCourseListActivity.EXTRA_FILTER));
        assertEquals(9, list.getIntExtra(OfflineCourseListActivity.EXTRA_CATEGORY_ID, 0));
        router.toHtml5WebUrl("http://localhost/a", "标题");
        assertEquals("http://localhost/a", next(H5WebViewActivity.class).getStringExtra("web_url"));

        router.toBrowserWebUrl("localhost/b");
        // Read directly instead of with next, since this intent names no component to check.
        Intent browser = shadowOf(WeldemexApp.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse("http://localhost/b"), browser.getData());
    }
}
