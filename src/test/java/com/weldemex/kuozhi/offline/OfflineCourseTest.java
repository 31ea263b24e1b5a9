/*
 * Robolectric tests that check what the offline course detail page shows, and what its join button
 * and subscribe box do, against the test school data. Every test goes through open. It routes to a
 * course, builds the detail activity from the intent TestSchool reports as started, and waits for
 * the title so that later reads see loaded data. Class cards are found by their title with card,
 * and text reads a TextView under an activity or a view. Joins and subscriptions change what a
 * later open of the same course shows, and the join and subscribe tests rely on that.
 */
package com.weldemex.kuozhi.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.TestSchool;
import com.weldemex.kuozhi.clean.module.main.mine.MineFragment;
import com.weldemex.kuozhi.clean.module.study.offlineCourse.OfflineCourseDetailActivity;
import com.weldemex.kuozhi.clean.module.study.offlineCourse.applyJoin.OfflineCourseConfirmApplyJoinActivity;
import com.weldemex.kuozhi.clean.utils.RouterHelper;
import com.weldemex.kuozhi.v3.WeldemexApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class OfflineCourseTest {
    /**
     * Expected ARGB fill colours of the join button: PRIMARY for an open class, NONE (0, fully
     * transparent) for an enrolled class, and DISABLED for every other closed state.
     */
    private static final int PRIMARY = 0xFF1E88E5, DISABLED = 0xFFBBBBBB, NONE = 0;

    @Before
    public void start() throws Exception {
        // Card times such as 01-10 09:00 are formatted in the default zone, so the zone is pinned
        // before any page is built; another zone would shift the expected hours.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        // Selects the named data set that every expected text, count and answer in these tests
        // comes from.
        TestSchool.use("21.1.6");
    }

    @Test
    public void detailShowsCourseAndEveryApplyStatus() throws Exception {
        Activity page = open(1);
        assertEquals("课程时长：8小时", text(page.findViewById(R.id.simple_info), R.id.tv_course_length));
        // The summary is styled text, so it is read as Spanned to reach its link spans as well as
        // its plain text.
        Spanned summary = (Spanned) ((TextView) page.findViewById(R.id.tv_summary)).getText();
        assertEquals("现场实操培训，课程说明", summary.toString().trim());
        // Only the first URLSpan is checked; without any link in the summary the [0] index throws
        // instead of failing cleanly.
        assertEquals("http://localhost:8080/", summary.getSpans(0, summary.length(), URLSpan.class)[0].getURL());
        assertEquals("掌握平焊\n掌握立焊\n", text(page, R.id.tv_goals));
        assertEquals("新入职焊工\n转岗人员\n", text(page, R.id.tv_audiences));
        // The reward block lists certificate, credit and points lines; course 2 below shows that
        // lines for rewards a course lacks are left out.
        assertEquals("完成本课程可获得\n证书：焊工上岗证\n学分：2\n积分：10", text(page, R.id.certificate_credit_reward));

        // card only searches children the RecyclerView has laid out, so this count of 12 also
        // confirms that every card named below can be found.
        assertEquals(12, ((RecyclerView) page.findViewById(R.id.recycler_view)).getChildCount());
        View first = card(page, "一月班");
        assertEquals("讲师：王师傅", text(first, R.id.tv_teacher));
        assertEquals("时间：01-10 09:00 至 01-10 17:00 ", text(first, R.id.tv_time));
        assertEquals("地点：一号车间", text(first, R.id.tv_place));
        // The count and the limit are two TextViews: joined they read 3 / 20, because the limit
        // view carries its own " / " prefix.
        assertEquals("3 / 20", text(first, R.id.tv_student_num) + text(first, R.id.tv_max_student_num));
        // A class with no limit shows 不限 where the number would be.
        assertEquals(" / 不限", text(card(page, "周末班"), R.id.tv_max_student_num));

        // Each pair is a class title and the label its join button must show, one card for each
        // apply state the page can show.
        String[][] buttons = {{"一月班", "立即报名"}, {"补报班", "立即报名"}, {"周末班", "已报名"}, {"三月班", "已报名"},
                {"四月班", "审核中"}, {"二月班", "名额已满"}, {"十二月班", "报名结束"}, {"五月班", "暂未开始"},
                {"六月班", "未开启报名"}, {"夜班", "审核未通过"}, {"网络报名班", "要在web端报名"}, {"班组长班", "暂未对您开放"}};
        for (String[] expected : buttons) {
            TextView button = card(page, expected[0]).findViewById(R.id.btn_offline_class_join);
            assertEquals(expected[0], expected[1], button.getText().toString());
            // Only 立即报名 buttons may react to clicks; a button in any other state must have no
            // click listener at all.
            boolean open = expected[1].equals("立即报名");
            assertEquals(expected[0], open, button.hasOnClickListeners());
            int color = ((GradientDrawable) button.getBackground()).getColor().getDefaultColor();
            // For example, 一月班 expects PRIMARY, 周末班 (已报名) expects NONE, and 名额已满 or any other
            // closed label expects DISABLED.
            assertEquals(expected[0], open ? PRIMARY : expected[1].equals("已报名") ? NONE : DISABLED, color);
        }
        // Enrolled buttons show their state through text colour rather than fill; 三月班 is one of
        // the two 已报名 cards.
        assertEquals(0xFF43BC60, ((TextView) card(page, "三月班").findViewById(R.id.btn_offline_class_join)).getCurrentTextColor());
    }

    @Test
    public void courseWithoutClassesShowsEmptyRowAndOnlyWhatItEarns() throws Exception {
        Activity page = open(2);
        RecyclerView list = page.findViewById(R.id.recycler_view);
        // With no classes, the adapter shows one empty-row holder, so the list has 1 child, not 0.
        assertEquals(1, list.getChildCount());
        assertTrue(list.getChildViewHolder(list.getChildAt(0)) instanceof MineFragment.EmptyViewHolder);
        // Course 2 earns only credit, so the certificate and points lines are missing.
        assertEquals("完成本课程可获得\n学分：1", text(page, R.id.certificate_credit_reward));
    }

    @Test
    public void joinFromConfirmScreenUpdatesDetailAndStaleRejoinIsRefused() throws Exception {
        Activity page = open(1);
        // Clicking the open button starts the confirm screen; nextStarted hands that intent back,
        // and the test builds the activity itself.
        card(page, "一月班").findViewById(R.id.btn_offline_class_join).performClick();
        Intent confirmIntent = TestSchool.nextStarted();
        // The intent is kept so that the same confirm screen can be built a second time at the
        // end.
        ActivityController<OfflineCourseConfirmApplyJoinActivity> confirm = confirm(confirmIntent);
        assertEquals("一月班", text(confirm.get(), R.id.tv_title));
        // The confirm screen shows the class's sign-up count before joining, 3 here.
        assertEquals("3", text(confirm.get(), R.id.tv_apply_num));
        confirm.get().findViewById(R.id.btn_join).performClick();
        // A successful join finishes the confirm screen, so isFinishing marks that the server
        // accepted it.
        TestSchool.waitFor(() -> confirm.get().isFinishing());
        // Taking the controller through pause, stop and destroy acts like leaving the screen,
        // which brings the detail page back to the front.
        confirm.pause().stop().destroy();
        // The open detail page updates without a reopen: the label goes from 立即报名 to 已报名 and the
        // count from 3 to 4.
        TestSchool.waitFor(() -> text(card(page, "一月班"), R.id.btn_offline_class_join).equals("已报名"));
        assertEquals("4", text(card(page, "一月班"), R.id.tv_student_num));

        // A confirm screen rebuilt from the old intent still offers the join; a second join of the
        // same class must be refused.
        assertRefused(confirm(confirmIntent).get());
    }

    @Test
    public void joinOfFullClassIsRefused() throws Exception {
        Activity page = open(1);
        // This card's button is open on the detail page, so only the server's answer refuses this
        // join.
        card(page, "补报班").findViewById(R.id.btn_offline_class_join).performClick();
        assertRefused(confirm(TestSchool.nextStarted()).get());
    }

    @Test
    public void subscribeBoxSubscribesAndUnsubscribes() throws Exception {
        CheckBox box = open(1).findViewById(R.id.cb_subscribe);
        // The click ticks the box and sends the subscription; the toast shows that the server
        // accepted it.
        box.performClick();
        TestSchool.waitFor(() -> ShadowToast.showedCustomToast("订阅成功", android.R.id.message));
        // A freshly opened page reads the state back from the server, so this checks that it was
        // saved and not only ticked on screen.
        assertTrue(((CheckBox) open(1).findViewById(R.id.cb_subscribe)).isChecked());
        // The click goes to the first page's box again, which unticks it and unsubscribes.
        box.performClick();
        TestSchool.waitFor(() -> ShadowToast.showedCustomToast("取消订阅", android.R.id.message));
        assertFalse(((CheckBox) open(1).findViewById(R.id.cb_subscribe)).isChecked());
    }

    @Test
    public void failedSubscribePutsTheBoxBack() throws Exception {
        CheckBox box = open(1).findViewById(R.id.cb_subscribe);
        // Pointing the app at port 1 on localhost makes the request fail, and the box must then go
        // back to unchecked.
        WeldemexApp.app.host = "http://localhost:1";
        box.performClick();
        TestSchool.waitFor(() -> ShadowToast.showedCustomToast("订阅失败", android.R.id.message));
        assertFalse(box.isChecked());
    }

    /**
     * Shared check: a join on the confirm screen must show 报名失败 and leave the screen open.
     */
    private static void assertRefused(Activity confirm) throws Exception {
        confirm.findViewById(R.id.btn_join).performClick();
        TestSchool.waitFor(() -> ShadowToast.showedCustomToast("报名失败", android.R.id.message));
        assertFalse(confirm.isFinishing());
    }

    private static Activity open(int courseId) throws Exception {
        // Routing only starts an intent; Robolectric does not launch started activities, so the
        // next line builds it from that intent.
        RouterHelper.getInstance().toOfflineCoursePage(courseId);
        Activity page = Robolectric.buildActivity(OfflineCourseDetailActivity.class, TestSchool.nextStarted()).setup().get();
        View info = page.findViewById(R.id.simple_info);
        // The title is filled in only after the course data arrives, so tests wait on it before
        // reading anything.
        TestSchool.waitFor(() -> text(info, R.id.tv_title).length() > 0);
        return page;
    }

    private static ActivityController<OfflineCourseConfirmApplyJoinActivity> confirm(Intent intent) {
        return Robolectric.buildActivity(OfflineCourseConfirmApplyJoinActivity.class, intent).setup();
    }

    /**
     * Returns the first laid-out card whose title matches. When none matches, it fails the test
     * with an AssertionError that names the title.
     */
    private static View card(Activity page, String title) {
        RecyclerView list = page.findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), R.id.tv_title).equals(title)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no card " + title);
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        // A view that is not a TextView gives a ClassCastException, and a missing id gives a
        // NullPointerException rather than an assertion failure.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
