/*
 * Tests the launcher's discover list against a school server started on an edited copy of the
 * sample data, so each test can change settings or blocks. launch writes the edited JSON to a temp
 * file, restarts the server on it, points the app at it and builds MainActivity. row and card then
 * locate blocks by type through the adapter. IO work is made synchronous in setUp and restored in
 * tearDown, which also stops the last server.
 */
package com.weldemex.kuozhi.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.TestSchool;
import com.weldemex.kuozhi.clean.bean.discover.DiscoverItemRes.Type;
import com.weldemex.kuozhi.clean.module.course.CourseProjectActivity;
import com.weldemex.kuozhi.clean.module.main.MainActivity;
import com.weldemex.kuozhi.clean.module.main.find.adapter.DiscoverAdapter;
import com.weldemex.kuozhi.clean.module.study.offlineCourse.OfflineCourseDetailActivity;
import com.weldemex.kuozhi.clean.module.study.offlineactivity.OfflineActivityDetailActivity;
import com.weldemex.kuozhi.clean.module.study.offlineactivity.OfflineListActivity;
import com.weldemex.kuozhi.clean.module.study.project.ProjectPlanEnrollDetailActivity;
import com.weldemex.kuozhi.clean.module.study.project.ProjectPlanListActivity;
import com.weldemex.kuozhi.v3.WeldemexApp;
import com.weldemex.kuozhi.v3.model.sys.School;
import com.weldemex.kuozhi.v3.ui.ClassroomActivity;
import com.weldemex.kuozhi.v3.ui.H5WebViewActivity;
import com.weldemex.kuozhi.v3.ui.WebViewActivity;
import com.weldemex.schoolserver.SchoolServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Consumer;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class DiscoverPageTest {
    /**
     * Replaced by each launch; tearDown stops whichever server is current, so every test must
     * launch at least once.
     */
    private SchoolServer mServer;
    private MainActivity mActivity;
    private RecyclerView mDiscover;

    @Before
    public void setUp() {
        // Requests run at once, so the page has its answer when the main looper is idle.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
    }

    @After
    public void tearDown() {
        // Hooks are global, so they are reset to keep the immediate scheduler out of tests run
        // later in the same JVM.
        RxJavaHooks.reset();
        mServer.stop();
    }

    /** Starts a school server on the sample data as edited, and the launcher against it. */
    private void launch(Consumer<JsonObject> edit) throws Exception {
        // The sample file is read relative to the working directory and parsed anew on each
        // launch, so edits from an earlier launch do not carry over.
        JsonObject data = JsonParser.parseString(Files.readString(Path.of("stubs/school-data.json"))).getAsJsonObject();
        edit.accept(data);
        // A fresh temp file per launch, deleted when the JVM exits.
        Path file = Files.createTempFile("school", ".json");
        file.toFile().deleteOnExit();
        Files.writeString(file, data.toString());
        // A test may launch more than once; the previous server is stopped first, so only one runs
        // and the new one gets a new free port.
        if (mServer != null) {
            mServer.stop();
        }
        mServer = SchoolServer.start(0, file.toString());
        // Unlike TestSchool.use, the school is only made current, not saved.
        WeldemexApp.app.setCurrentSchool(new School("http://localhost:" + mServer.getPort(), "21.1.6"));
        mActivity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With the immediate scheduler one idle is enough for the discover answer to be applied.
        shadowOf(Looper.getMainLooper()).idle();
        mDiscover = mActivity.findViewById(R.id.rv_discover);
        // RouterHelper is first loaded by a tap, after the launcher stored the course setting
        TestSchool.newProcess();
    }

    /** The row of the first block of that type, scrolled into view. */
    private View row(Type type) {
        // The position is found in the adapter, not among views, since the wanted row may not be
        // laid out yet.
        DiscoverAdapter adapter = (DiscoverAdapter) mDiscover.getAdapter();
        int position = 0;
        while (adapter.getItem(position).type != type) {
            position++;
        }
        // Scrolling and idling bring the row into view, so its view holder exists and can be
        // returned.
        mDiscover.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return mDiscover.findViewHolderForAdapterPosition(position).itemView;
    }

    private View card(Type type, int index) {
        // The cards of a block sit in its nested list; index counts laid-out children, so it only
        // reaches cards already shown.
        return ((RecyclerView) row(type).findViewById(R.id.rv_discover_items)).getChildAt(index);
    }

    /**
     * Clicks, waits up to five seconds for the started intent, and checks its target before the
     * caller reads extras.
     */
    private static Intent opens(View view, Class<?> screen) throws Exception {
        view.performClick();
        Intent intent = TestSchool.nextStarted();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private TextView joinNum(Type type) {
        return card(type, 0).findViewById(R.id.tv_card_join_num);
    }

    @Test
    public void studentCountsShowOnlyWhenTheSchoolSettingIsOne() throws Exception {
        launch(data -> { });
        // With the sample data's setting both course and classroom counts are shown with their
        // text.
        assertEquals("25人 加入学习", joinNum(Type.course).getText().toString());
        assertEquals("12人 加入学习", joinNum(Type.classroom).getText().toString());
        assertEquals(View.VISIBLE, joinNum(Type.classroom).getVisibility());

        // Each launch builds a new activity, so joinNum reads the new list.
        launch(data -> data.getAsJsonObject("settings").getAsJsonObject("course").addProperty("show_student_num_enabled", "0"));
        assertEquals(View.GONE, joinNum(Type.course).getVisibility());
        assertEquals(View.GONE, joinNum(Type.classroom).getVisibility());

        // A school without the setting: the blocks still show, without counts.
        launch(data -> data.remove("settings"));
        assertEquals(View.GONE, joinNum(Type.course).getVisibility());
    }

    @Test
    public void cardsOpenTheirPages() throws Exception {
        launch(data -> { });
        // Each extra is the id of the first card of its block in the sample data; activity and
        // plan ids are strings, and the course card opens the project screen.
        assertEquals(11, opens(card(Type.course, 0), CourseProjectActivity.class)
                .getIntExtra(CourseProjectActivity.EXTRA_COURSE_PROJECT_ID, 0));
        assertEquals(5, opens(card(Type.classroom, 0), ClassroomActivity.class).getIntExtra("Classroom_id", 0));
        assertEquals("8", opens(card(Type.offlineActivity, 0), OfflineActivityDetailActivity.class)
                .getStringExtra(OfflineActivityDetailActivity.EXTRA_ACTIVITY_ID));
        assertEquals(1, opens(card(Type.offlineCourse, 0), OfflineCourseDetailActivity.class)
                .getIntExtra(OfflineCourseDetailActivity.EXTRA_COURSE_ID, 0));
        assertEquals("4", opens(card(Type.projectPlan, 0), ProjectPlanEnrollDetailActivity.class)
                .getStringExtra(ProjectPlanEnrollDetailActivity.EXTRA_PROJECT_PLAN_ID));
    }

    @Test
    public void functionChannelsOpenTheirListPageElseTheirUrl() throws Exception {
        launch(data -> { });
        // The function channel row is itself the container of the six channels; each channel's
        // logo is the view that takes the tap.
        ViewGroup channels = (ViewGroup) row(Type.functionChannel);
        View[] logos = new View[6];
        for (int i = 0; i < logos.length; i++) {
            logos[i] = channels.getChildAt(i).findViewById(R.id.ivContent);
        }
        // Read after launch, since the host carries this run's port.
        String host = WeldemexApp.app.host;
        // with the school's course setting "1", fetched at start
        assertEquals(host + "/mobile/main#/courselist/normal/?categoryId=0&orderType=recommend&shouldShowStudentNum=1",
                opens(logos[0], WebViewActivity.class).getStringExtra(WebViewActivity.WEB_URL));
        assertEquals(host + "/mobile/main#/classroomlist/?categoryId=0&orderType=recommend&shouldShowStudentNum=1",
                opens(logos[1], WebViewActivity.class).getStringExtra(WebViewActivity.WEB_URL));
        opens(logos[2], ProjectPlanListActivity.class);
        opens(logos[3], OfflineListActivity.class);
        // live has no list page; the last channel has no type
        assertEquals("http://localhost:8080/h5/live", opens(logos[4], H5WebViewActivity.class).getStringExtra(WebViewActivity.WEB_URL));
        assertEquals("http://localhost:8080/h5/help", opens(logos[5], H5WebViewActivity.class).getStringExtra(WebViewActivity.WEB_URL));
    }

    @Test
    public void bannerSlidesOpenTheirLinkInTheBrowser() throws Exception {
        launch(data -> { });
        ViewGroup banner = (ViewGroup) row(Type.slide_show);
        // The first slide's link has a scheme and opens unchanged in an ACTION_VIEW intent.
        banner.getChildAt(0).performClick();
        Intent intent = TestSchool.nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://localhost:8080/news/1", intent.getDataString());
        // a link without a scheme opens over http
        banner.getChildAt(1).performClick();
        assertEquals("http://localhost:8080/news/2", TestSchool.nextStarted().getDataString());
    }

    @Test
    public void anEmptyDiscoverListShowsAnEmptyPage() throws Exception {
        // An empty discover array must leave the adapter empty and must not finish the launcher.
        launch(data -> data.add("discover", new JsonArray()));
        assertEquals(0, mDiscover.getAdapter().getItemCount());
        assertFalse(mActivity.isFinishing());

        // a block of a type the app does not know gets an empty row
        launch(data -> data.add("discover", JsonParser.parseString("[{\"type\": \"vip\", \"title\": \"会员专区\", \"items\": []}]")));
        // The unknown block still takes a row, but with zero height.
        assertEquals(1, mDiscover.getChildCount());
        assertEquals(0, mDiscover.getChildAt(0).getHeight());
    }
}
