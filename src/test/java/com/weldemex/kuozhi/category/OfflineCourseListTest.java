/*
 * Tests the offline course list screen, opened the way the app opens it: RouterHelper starts it,
 * and the intent it started builds the activity. The three category columns and the course list
 * are read as ordered row texts. Tapping a category with children fills the next column, while
 * tapping a category without children chooses it and filters the courses.
 */
package com.weldemex.kuozhi.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.TestSchool;
import com.weldemex.kuozhi.clean.module.study.offlineCourse.OfflineCourseDetailActivity;
import com.weldemex.kuozhi.clean.module.study.offlineCourse.more.OfflineCourseListActivity;
import com.weldemex.kuozhi.clean.utils.RouterHelper;
import com.weldemex.kuozhi.v3.WeldemexApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OfflineCourseListTest {
    private OfflineCourseListActivity activity;

    /**
     * Restarts the server on fresh sample data for every open, then routes with the category id;
     * with 0 the list starts with all three sample courses.
     */
    private void open(int categoryId) throws Exception {
        TestSchool.use("21.1.6");
        RouterHelper.getInstance().toOfflineCourseListPage(WeldemexApp.app, null, categoryId);
        Intent intent = TestSchool.nextStarted();
        activity = Robolectric.buildActivity(OfflineCourseListActivity.class, intent).setup().get();
    }

    private RecyclerView rv(int id) {
        return activity.findViewById(id);
    }

    /** The texts of the rows, after the pending layout. */
    private static List<String> rows(RecyclerView rv) {
        // Idles 100 ms of looper time first, so posts from the last change are done before the
        // rows are read; each row must be a TextView.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            texts.add(((TextView) rv.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    private static void waitForRows(RecyclerView rv, String... texts) throws Exception {
        // The whole list must match in order; with no texts it waits for an empty list.
        TestSchool.waitFor(() -> rows(rv).equals(Arrays.asList(texts)));
    }

    private static TextView tap(RecyclerView rv, String text) {
        TextView row = (TextView) rv.getChildAt(rows(rv).indexOf(text));
        row.performClick();
        // Idles after the click so the columns and marks show the tap's result before the caller
        // checks them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return row;
    }

    @Test
    public void tappingALevelFillsTheNextColumnAndMarksTheRow() throws Exception {
        open(0);
        RecyclerView one = rv(R.id.rv_one), two = rv(R.id.rv_two), three = rv(R.id.rv_three);
        waitForRows(one, "焊接技术", "安全培训");
        assertEquals(Arrays.asList(), rows(two));

        assertTrue(tap(one, "焊接技术").isSelected());
        assertEquals(Arrays.asList("熔化焊", "焊接检验"), rows(two));
        assertTrue(tap(two, "熔化焊").isSelected());
        assertEquals(Arrays.asList("手工电弧焊", "氩弧焊"), rows(three));
        // Only the tapped first-level row stays marked.
        assertFalse(one.getChildAt(1).isSelected());

        // a first-level tap again: new second column with nothing marked, third column cleared
        tap(one, "焊接技术");
        assertEquals(Arrays.asList("熔化焊", "焊接检验"), rows(two));
        assertFalse(two.getChildAt(0).isSelected());
        assertEquals(Arrays.asList(), rows(three));
    }

    @Test
    public void aLeafAtAnyLevelIsChosenAndListsItsCourses() throws Exception {
        open(0);
        RecyclerView one = rv(R.id.rv_one), two = rv(R.id.rv_two), three = rv(R.id.rv_three);
        RecyclerView courses = rv(R.id.rv_offline_course);
        waitForRows(courses, "手工电弧焊实操", "氩弧焊进阶", "焊接安全规范");
        waitForRows(one, "焊接技术", "安全培训");

        tap(one, "安全培训");
        waitForRows(courses, "焊接安全规范");
        // A first-level leaf chooses itself: its courses replace the list and the second column
        // stays empty.
        assertEquals(Arrays.asList(), rows(two));

        // a category with children is no choice: the list stays
        tap(one, "焊接技术");
        assertEquals(Arrays.asList("焊接安全规范"), rows(courses));
        tap(two, "焊接检验");
        // A leaf without courses empties the list instead of keeping the previous courses.
        waitForRows(courses);

        tap(two, "熔化焊");
        tap(three, "氩弧焊");
        // A third-level leaf is chosen the same way.
        waitForRows(courses, "氩弧焊进阶");
    }

    @Test
    public void openedWithACategoryListsItsCoursesAndATapOpensTheCourse() throws Exception {
        open(11);
        RecyclerView courses = rv(R.id.rv_offline_course);
        waitForRows(courses, "手工电弧焊实操");
        tap(courses, "手工电弧焊实操");
        Intent detail = TestSchool.nextStarted();
        assertEquals(OfflineCourseDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The tapped course's sample id, 1, reaches the detail screen as an int extra.
        assertEquals(1, detail.getIntExtra(OfflineCourseDetailActivity.EXTRA_COURSE_ID, 0));
    }

    @Test
    public void aParentCategoryIncludesTheCoursesBelowItAndAnUnknownOneIsAnError() throws Exception {
        open(1);
        // Category 1 has children, and its list holds the courses found below it.
        waitForRows(rv(R.id.rv_offline_course), "手工电弧焊实操", "氩弧焊进阶");

        open(99);
        // An unknown id shows the error toast and leaves the course list empty; the second open
        // restarts the server and builds a new activity.
        TestSchool.waitFor(() -> ShadowToast.showedCustomToast("分类不存在", android.R.id.message));
        assertEquals(Arrays.asList(), rows(rv(R.id.rv_offline_course)));
    }
}
