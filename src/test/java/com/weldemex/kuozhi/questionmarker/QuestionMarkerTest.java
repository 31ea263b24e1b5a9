/*
 * Robolectric tests of question markers: quizzes the course project page shows in a dialog for a
 * task, the record list of past attempts, the detail of one attempt, and the server's checking of
 * answers. Before each test the course page is built from the started intent, and showTasks waits
 * for its two task rows. mController, mProject and mTasks are shared by the helpers, and after a
 * recreate they must be refreshed by showTasks. Tests find a dialog with play and tick options
 * with pick. confirm clicks the confirm button and waits for its label to change, which marks the
 * server's verdict. One test calls CourseApi directly to check that each question can be answered
 * only once.
 */
package com.weldemex.kuozhi.questionmarker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.TestSchool;
import com.weldemex.kuozhi.clean.api.CourseApi;
import com.weldemex.kuozhi.clean.bean.question.marker.QuestionMarkerResult;
import com.weldemex.kuozhi.clean.http.HttpUtils;
import com.weldemex.kuozhi.clean.module.course.CourseProjectActivity;
import com.weldemex.kuozhi.clean.module.course.question.marker.QuestionMarkerDialog;
import com.weldemex.kuozhi.clean.module.course.question.marker.detail.QuestionMarkerDetailActivity;
import com.weldemex.kuozhi.clean.module.course.question.marker.record.QuestionMarkerRecordActivity;
import com.weldemex.kuozhi.clean.module.course.question.marker.widget.QuestionViewPager;
import com.weldemex.kuozhi.clean.utils.RouterHelper;
import com.weldemex.kuozhi.clean.widget.QuestionRadioGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import retrofit2.HttpException;

@RunWith(RobolectricTestRunner.class)
public class QuestionMarkerTest {
    /**
     * Kept so that recreate can rebuild the activity; mProject and mTasks still point at the old
     * instance until showTasks runs again.
     */
    private ActivityController<CourseProjectActivity> mController;
    private CourseProjectActivity mProject;
    private LinearLayout mTasks;

    @Before
    public void start() throws Exception {
        TestSchool.use("21.1.6");
        new RouterHelper().toCoursePage(1);
        mController = Robolectric.buildActivity(CourseProjectActivity.class, TestSchool.nextStarted()).setup();
        showTasks();
    }

    private void showTasks() throws Exception {
        mProject = mController.get();
        mTasks = mProject.findViewById(R.id.ll_tasks);
        // The task rows fill in after the course loads; rows 0 and 1 are the two tasks used below.
        TestSchool.waitFor(() -> mTasks.getChildCount() == 2);
    }

    private QuestionMarkerDialog play(QuestionMarkerDialog previous) throws Exception {
        // A one-slot array lets the lambda hand back the fragment it found.
        QuestionMarkerDialog[] shown = new QuestionMarkerDialog[1];
        // The wait accepts only a dialog under the fixed tag that differs from previous and whose
        // Dialog is showing. Passing the old dialog keeps the wait from returning it while it is
        // still attached.
        TestSchool.waitFor(() -> (shown[0] = (QuestionMarkerDialog) mProject.getSupportFragmentManager()
                .findFragmentByTag(CourseProjectActivity.QUESTION_MARKER_DIALOG_TAG)) != null && shown[0] != previous
                && shown[0].getDialog() != null && shown[0].getDialog().isShowing());
        return shown[0];
    }

    private static View page(QuestionMarkerDialog dialog, int index) {
        // The pager's children are the question pages in order, so index is the question's place
        // within the dialog.
        return ((QuestionViewPager) dialog.getView().findViewById(R.id.item_card_pager)).getChildAt(index);
    }

    private static QuestionRadioGroup options(QuestionMarkerDialog dialog, int index) {
        // For choice questions, the first child of the answer area is the option group; for
        // fill-in questions it is an EditText, which the tests read directly.
        return (QuestionRadioGroup) ((ViewGroup) page(dialog, index).findViewById(R.id.ll_answer)).getChildAt(0);
    }

    private static void pick(QuestionMarkerDialog dialog, int page, int... options) {
        for (int option : options) {
            // Options are clicked one after another, so passing 0 and 2 ticks both for a
            // multi-choice answer.
            options(dialog, page).getChoiceAt(option).getContentWidget().performClick();
        }
    }

    private static int slotColor(View root, int index) {
        // Each child of result_indicator is one question's slot, and its ColorDrawable colour
        // shows the verdict: color_43BC60 for right and color_FC3943 for wrong, as the tests
        // expect.
        return ((ColorDrawable) ((ViewGroup) root.findViewById(R.id.result_indicator)).getChildAt(index).getBackground()).getColor();
    }

    private int color(int res) {
        return mProject.getResources().getColor(res);
    }

    /** Confirms the page's answer and waits for the server's verdict. */
    private void confirm(QuestionMarkerDialog dialog, int index, Button button, String next) throws Exception {
        // The button is enabled only once the page has an answer.
        assertTrue(button.isEnabled());
        button.performClick();
        // The label changes to 下一题, or to 继续学习 on the last question, only after the verdict
        // arrives, so waiting on it replaces a fixed sleep.
        TestSchool.waitFor(() -> button.getText().toString().equals(next));
        // The analysis appears only after the verdict, so its visibility confirms that this page
        // was checked.
        assertEquals(View.VISIBLE, page(dialog, index).findViewById(R.id.tv_analysis).getVisibility());
    }

    @Test
    public void markersAnsweredInTheDialogShowInTheRecordsAndTheirDetail() throws Exception {
        // Clicking task row 0 plays its first marker, a dialog of four questions with one
        // indicator slot each.
        mTasks.getChildAt(0).performClick();
        QuestionMarkerDialog dialog = play(null);
        Button button = dialog.getView().findViewById(R.id.btn_confirm_question);

        assertFalse(button.isEnabled());
        pick(dialog, 0, 0, 2);
        confirm(dialog, 0, button, "下一题");
        assertEquals(color(R.color.color_43BC60), slotColor(dialog.getView(), 0));

        button.performClick();
        // Moving to the next page resets the label to 确认答案, and the button stays disabled until
        // the new page is answered.
        TestSchool.waitFor(() -> button.getText().toString().equals("确认答案"));
        assertFalse(button.isEnabled());
        // Option 0 alone is wrong for the second question, so its slot turns color_FC3943.
        pick(dialog, 1, 0);
        confirm(dialog, 1, button, "下一题");
        assertEquals(color(R.color.color_FC3943), slotColor(dialog.getView(), 1));

        button.performClick();
        pick(dialog, 2, 0);
        confirm(dialog, 2, button, "下一题");
        assertEquals(color(R.color.color_43BC60), slotColor(dialog.getView(), 2));

        button.performClick();
        // Waits for the fourth page, a fill-in question, to disable the button before typing.
        TestSchool.waitFor(() -> !button.isEnabled());
        ((EditText) ((ViewGroup) page(dialog, 3).findViewById(R.id.ll_answer)).getChildAt(0)).setText(" 电弧");
        // The answer " 电弧" has a leading space and is still expected to count as right, so
        // surrounding blanks must not make it wrong.
        confirm(dialog, 3, button, "继续学习");
        assertEquals(color(R.color.color_43BC60), slotColor(dialog.getView(), 3));

        // 继续学习 closes this dialog, and the task's next marker opens in a new dialog with two
        // questions.
        button.performClick();
        QuestionMarkerDialog next = play(dialog);
        // The old dialog must be removed from the fragment manager, not just hidden.
        assertFalse(dialog.isAdded());
        assertEquals(2, ((ViewGroup) next.getView().findViewById(R.id.result_indicator)).getChildCount());
        Button nextButton = next.getView().findViewById(R.id.btn_confirm_question);
        pick(next, 0, 0);
        confirm(next, 0, nextButton, "下一题");
        nextButton.performClick();
        TestSchool.waitFor(() -> !nextButton.isEnabled());
        ((EditText) ((ViewGroup) page(next, 1).findViewById(R.id.ll_answer)).getChildAt(0)).setText("面罩");
        confirm(next, 1, nextButton, "继续学习");
        nextButton.performClick();

        // With both markers answered, the record list has a header row plus one row per attempt;
        // hence the wait for 3 children and the reads of rows 1 and 2.
        QuestionMarkerRecordActivity record = openRecord(0);
        RecyclerView list = record.findViewById(R.id.rv_content);
        TestSchool.waitFor(() -> list.getChildCount() == 3);
        assertEquals(View.VISIBLE, record.findViewById(R.id.ll_top).getVisibility());
        View first = list.getChildAt(1);
        View second = list.getChildAt(2);
        // Each row joins the time, the right count and " /" plus the total: the first marker shows
        // 00:01:05 with 3 of 4 right, and the second shows 01:02:05 with 1 of 2.
        assertEquals("00:01:05 3 /4", text(first, R.id.tv_time) + " " + text(first, R.id.tv_right_num) + " " + text(first, R.id.tv_num));
        assertEquals("01:02:05 1 /2", text(second, R.id.tv_time) + " " + text(second, R.id.tv_right_num) + " " + text(second, R.id.tv_num));

        // Clicking a row starts the detail screen, which the test builds from the started intent.
        second.performClick();
        QuestionMarkerDetailActivity detail = Robolectric.buildActivity(QuestionMarkerDetailActivity.class,
                TestSchool.nextStarted()).setup().get();
        ViewGroup questions = detail.findViewById(R.id.ll_questions);
        TestSchool.waitFor(() -> questions.getChildCount() == 2);
        // The indicator sits outside the question list, so slots are looked up from the content
        // root.
        View root = detail.findViewById(android.R.id.content);
        assertEquals(color(R.color.color_FC3943), slotColor(root, 0));
        assertEquals(color(R.color.color_43BC60), slotColor(root, 1));
        QuestionRadioGroup group = (QuestionRadioGroup) ((ViewGroup) questions.getChildAt(0).findViewById(R.id.ll_answer)).getChildAt(0);
        // In the detail, the wrongly picked option 0 keeps color_FC3943 text, and the right option
        // 1 is shown checked.
        assertEquals(color(R.color.color_FC3943), group.getChoiceAt(0).getContentWidget().getCurrentTextColor());
        assertTrue(group.getChoiceAt(1).isChecked());
        EditText fill = (EditText) ((ViewGroup) questions.getChildAt(1).findViewById(R.id.ll_answer)).getChildAt(0);
        assertEquals("面罩", fill.getText().toString());
        // Past answers are read-only: the fill-in box shows the typed text but is disabled.
        assertFalse(fill.isEnabled());
        assertEquals("解析：用敲渣锤，并戴护目镜。", text(questions.getChildAt(0), R.id.tv_analysis));
        assertEquals("解析：强光和紫外线会灼伤眼睛。", text(questions.getChildAt(1), R.id.tv_analysis));
    }

    @Test
    public void wrongChoiceIsMarkedAndRightOptionsShownChecked() throws Exception {
        mTasks.getChildAt(0).performClick();
        QuestionMarkerDialog dialog = play(null);
        Button button = dialog.getView().findViewById(R.id.btn_confirm_question);
        // Option 1 alone is wrong for the first question, whose right options are 0 and 2.
        pick(dialog, 0, 1);
        confirm(dialog, 0, button, "下一题");

        QuestionRadioGroup group = options(dialog, 0);
        assertEquals(color(R.color.color_FC3943), slotColor(dialog.getView(), 0));
        // After a wrong verdict, the right options 0 and 2 are shown checked, and the picked wrong
        // one is unchecked but has color_FC3943 text.
        assertTrue(group.getChoiceAt(0).isChecked());
        assertTrue(group.getChoiceAt(2).isChecked());
        assertFalse(group.getChoiceAt(1).isChecked());
        assertEquals(color(R.color.color_FC3943), group.getChoiceAt(1).getContentWidget().getCurrentTextColor());
        // A checked page no longer takes clicks, so picking option 3 leaves it unchecked.
        pick(dialog, 0, 3);
        assertFalse(group.getChoiceAt(3).isChecked());
    }

    @Test
    public void dialogRebuiltByARecreateClosesAndTheTaskPlaysAgain() throws Exception {
        mTasks.getChildAt(0).performClick();
        QuestionMarkerDialog dialog = play(null);
        // recreate destroys the activity and builds a new one, and the fragment manager brings the
        // dialog back with it; the page must then close that dialog.
        mController.recreate();
        showTasks();
        TestSchool.waitFor(() -> mProject.getSupportFragmentManager()
                .findFragmentByTag(CourseProjectActivity.QUESTION_MARKER_DIALOG_TAG) == null);
        mTasks.getChildAt(0).performClick();
        // Four slots show that the first marker plays again, since nothing was answered before the
        // recreate.
        assertEquals(4, ((ViewGroup) play(dialog).getView().findViewById(R.id.result_indicator)).getChildCount());
    }

    @Test
    public void optionGroupMadeInCodeLettersItsOptions() {
        QuestionRadioGroup group = new QuestionRadioGroup(mProject);
        group.setMetas(Arrays.asList("焊条", "焊丝"), null);
        // A group built in code rather than from a layout still letters its options, so the second
        // of two reads B.
        assertEquals("B", ((TextView) group.getChoiceAt(1).findViewById(R.id.iv_option_logo)).getText().toString());
    }

    private QuestionMarkerRecordActivity openRecord(int task) throws Exception {
        // The record link sits inside each task row.
        mTasks.getChildAt(task).findViewById(R.id.tv_record).performClick();
        QuestionMarkerRecordActivity record = Robolectric.buildActivity(QuestionMarkerRecordActivity.class,
                TestSchool.nextStarted()).setup().get();
        // The wait ends when the latest dialog exists and is no longer showing, which the test
        // takes as the sign that the record data has loaded.
        TestSchool.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && !ShadowDialog.getLatestDialog().isShowing());
        return record;
    }

    @Test
    public void recordOfUnfinishedTaskShowsEmptyView() throws Exception {
        QuestionMarkerRecordActivity record = openRecord(0);
        RecyclerView list = record.findViewById(R.id.rv_content);
        // An unfinished task has no attempts, so the list holds only the empty view and the top
        // summary is hidden.
        TestSchool.waitFor(() -> list.getChildCount() == 1);
        assertEquals(R.id.tv_empty, list.getChildAt(0).getId());
        assertEquals(View.GONE, record.findViewById(R.id.ll_top).getVisibility());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String answer(CourseApi api, int marker, int question, String... response) {
        // Sends the response list under the key "response", with the same 111 that
        // getQuestionMarkerResults takes below, and blocks for the first emission.
        return api.checkQuestionMarkerAnswer(111, marker, question, Collections.singletonMap("response", Arrays.asList(response)))
                .toBlocking().first().getCheckStatus();
    }

    /**
     * Passes only when the call throws an HttpException with code 400. A call that returns reaches
     * fail(), whose AssertionError is not caught, so the test fails; any other exception also
     * propagates.
     */
    private static void assertRefused(Runnable call) {
        try {
            call.run();
            fail();
        } catch (HttpException e) {
            assertEquals(400, e.code());
        }
    }

    @Test
    public void serverChecksEachAnswerOnceAndFinishesTaskWhenAllAnswered() throws Exception {
        // These calls go straight to the server through the app's HTTP client, without any screen.
        CourseApi api = HttpUtils.getInstance().createApi(CourseApi.class);
        assertEquals("right", answer(api, 1, 1001, "2", "0"));
        assertEquals("wrong", answer(api, 1, 1002, "0"));
        // A second answer to 1002 is refused even though it differs from the first.
        assertRefused(() -> answer(api, 1, 1002, "1"));
        // An empty response is refused too, so 1003 is still unanswered and the task is not
        // finished.
        assertRefused(() -> answer(api, 1, 1003));
        assertEquals("wrong", answer(api, 1, 1004, "焊渣"));
        assertFalse(api.getQuestionMarkerResults(111).toBlocking().first().isFinished());

        // Answering 1003 and both questions of marker 2 completes the task.
        assertEquals("right", answer(api, 1, 1003, "1"));
        assertEquals("right", answer(api, 2, 1005, "1"));
        assertEquals("right", answer(api, 2, 1006, "面罩"));
        QuestionMarkerResult result = api.getQuestionMarkerResults(111).toBlocking().first();
        assertTrue(result.isFinished());
        // Marker 1 counts 2 of 4 right: 1001 and 1003 were right, and 1002 and 1004 were wrong.
        assertEquals("2/4", result.getList().get(0).getRightNum() + "/" + result.getList().get(0).getNum());

        // With every question answered, clicking the task again shows a toast instead of a dialog.
        mTasks.getChildAt(0).performClick();
        TestSchool.waitFor(() -> ShadowToast.showedCustomToast("没有待答的题目", android.R.id.message));
    }
}
