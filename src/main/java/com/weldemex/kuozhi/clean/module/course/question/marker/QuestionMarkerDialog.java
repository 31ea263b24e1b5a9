/*
 * Shows the questions of one QuestionMarker as swipeable pages in a dialog and takes the learner
 * through them with a single button whose role moves between CONFIRM, NEXT and CONTINUE. Chained
 * setters configure the dialog before it is shown, and onActivityCreated builds the pager and the
 * result indicator from the marker's items. Pressing the button in CONFIRM hands the current
 * question to the PlayQuestionListener, and showQuestionMarkerResult takes the outcome back: it
 * colours the indicator, shows the analysis and advances the button. A CHANGE_ANSWER message from
 * the app's message engine enables the button again.
 */
package com.weldemex.kuozhi.clean.module.course.question.marker;

import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.CourseTask;
import com.weldemex.kuozhi.clean.bean.question.marker.QuestionMarker;
import com.weldemex.kuozhi.clean.bean.question.marker.QuestionMarkerQuestion;
import com.weldemex.kuozhi.clean.module.course.question.marker.adapter.QuestionMarkerAdapter;
import com.weldemex.kuozhi.clean.module.course.question.marker.widget.QuestionResultStatusIndicator;
import com.weldemex.kuozhi.clean.module.course.question.marker.widget.QuestionViewPager;
import com.weldemex.kuozhi.v3.WeldemexApp;
import com.weldemex.kuozhi.v3.core.MessageEngine;
import com.weldemex.kuozhi.v3.model.sys.MessageType;
import com.weldemex.kuozhi.v3.model.sys.WidgetMessage;

import java.util.List;

/**
 * 问答弹题Dialog
 */
public class QuestionMarkerDialog extends DialogFragment implements MessageEngine.MessageCallback {

    /**
     * Message code that getMsgTypes subscribes to; invoke reacts to it by enabling the confirm
     * button.
     */
    public static final int CHANGE_ANSWER = 1;

    private List<QuestionMarkerQuestion> mQuestionMarkerQuestionList;
    private List<QuestionMarker> mAllQuestionMarkers;
    private QuestionMarkerAdapter mQuestionMarkerAdapter;

    private QuestionViewPager mViewPager;
    private AppCompatButton mBtnConfirmQuestion;

    public enum ConfirmButtonStatus {
        CONFIRM, NEXT, CONTINUE
    }

    /**
     * Starts as CONFIRM, and the click listener branches on it. Change it only through
     * changeConfirmStatus, which keeps the button text in step with the status.
     */
    private ConfirmButtonStatus mConfirmButtonStatus = ConfirmButtonStatus.CONFIRM;
    private CourseTask mCourseTask;
    private QuestionMarker mQuestionMarker;
    private PlayQuestionListener mPlayQuestionListener;
    /**
     * Index of the page the pager shows. Only onPageSelected updates it, so it stays 0 until the
     * learner leaves the first page. It picks both the question to check and the indicator slot to
     * colour.
     */
    private int mCurrentPosition;

    private QuestionResultStatusIndicator mResultStatusIndicator;

    /**
     * The arguments bundle is empty, so all state comes from the chained setters, which must run
     * before the dialog is shown.
     */
    public static QuestionMarkerDialog newInstance() {
        Bundle bundle = new Bundle();
        QuestionMarkerDialog questionMarkerDialog = new QuestionMarkerDialog();
        questionMarkerDialog.setArguments(bundle);
        return questionMarkerDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy limit the time in which invoke can
        // receive messages to the fragment's own life.
        WeldemexApp.app.registMsgSource(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WeldemexApp.app.unRegistMsgSource(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Taps outside the dialog do not close it, so leaving goes through the button flow rather
        // than a stray touch.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.dialog_play_question, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mBtnConfirmQuestion = view.findViewById(R.id.btn_confirm_question);
        mViewPager = view.findViewById(R.id.item_card_pager);
        mResultStatusIndicator = view.findViewById(R.id.result_indicator);

        // The listener is attached here, but it reads the adapter and pager state that is only
        // built later in onActivityCreated.
        mBtnConfirmQuestion.setOnClickListener(getConfirmBtnClickListener());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A dialog that the system rebuilt after a recreate has lost what the setters gave it, so
        // it closes; the learner opens the task again.
        if (mQuestionMarker == null) {
            dismiss();
            return;
        }
        // Needs setQuestionMarker to have been called. The pager and the indicator are both sized
        // from getItemsByExcludeIsResponseItem, so indicator slot i matches page i.
        initItemCardPager();
        initIndicator();
    }

    private void initIndicator() {
        mResultStatusIndicator.init(getAllQuestionsSize());
    }

    private int getAllQuestionsSize() {
        // Returns 0 when no marker is set.
        return mQuestionMarker != null ? mQuestionMarker.getItemsByExcludeIsResponseItem().size() : 0;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs on every start, so the window size is computed again each time the dialog becomes
        // visible.
        changeLayout();
    }

    private void initItemCardPager() {
        mQuestionMarkerQuestionList = mQuestionMarker.getItemsByExcludeIsResponseItem();
        mQuestionMarkerAdapter = new QuestionMarkerAdapter(getContext(), mQuestionMarkerQuestionList);
        mViewPager.setAdapter(mQuestionMarkerAdapter);
        // With size-1 pages kept off screen on each side, every page stays instantiated. The
        // adapter's widget map therefore holds every question, and showAnalysis can reach any of
        // them.
        mViewPager.setOffscreenPageLimit(mQuestionMarkerQuestionList.size() - 1);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mCurrentPosition = position;
                // A newly shown page returns to CONFIRM, which disables the button until a
                // CHANGE_ANSWER message arrives.
                changeConfirmStatus(ConfirmButtonStatus.CONFIRM);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * checkQuestionAnswer receives the current question in the CONFIRM state, and
     * showQuestionMarkerResult is the dialog's entry point for its outcome. dismissDialog is
     * called in the CONTINUE state, which leaves closing the dialog to the host.
     */
    public interface PlayQuestionListener {
        void checkQuestionAnswer(QuestionMarkerDialog playQuestionDialog, QuestionMarkerQuestion question);

        void dismissDialog(QuestionMarkerDialog playQuestionDialog);
    }

    public QuestionMarkerDialog setPlayQuestionListener(PlayQuestionListener playQuestionListener) {
        mPlayQuestionListener = playQuestionListener;
        return this;
    }

    public QuestionMarkerDialog setAllQuestionMarkers(List<QuestionMarker> allQuestionMarkers) {
        mAllQuestionMarkers = allQuestionMarkers;
        return this;
    }

    public QuestionMarkerDialog setQuestionMarker(QuestionMarker questionMarker) {
        mQuestionMarker = questionMarker;
        return this;
    }

    public QuestionMarkerDialog setCourseTask(CourseTask courseTask) {
        mCourseTask = courseTask;
        return this;
    }

    public void showQuestionMarkerResult(QuestionMarkerQuestion question) {
        // The button moves to NEXT while pages remain after the current one, and to CONTINUE on
        // the last page. For example, with 3 pages and position 1, 3 > 2 gives NEXT; at position
        // 2, 3 == 3 gives CONTINUE.
        if (mQuestionMarkerAdapter.getCount() > mCurrentPosition + 1) {
            changeConfirmStatus(ConfirmButtonStatus.NEXT);
        } else if (mQuestionMarkerAdapter.getCount() == mCurrentPosition + 1) {
            changeConfirmStatus(ConfirmButtonStatus.CONTINUE);
        }
        mQuestionMarkerAdapter.showAnalysis(question);
        // Only the check status "right" colours the slot as right; any other value counts as
        // wrong.
        mResultStatusIndicator.updateIndicatorColorByStatus(StringUtils.equals(question.getCheckStatus(), "right") ? QuestionResultStatusIndicator.Status.right : QuestionResultStatusIndicator.Status.wrong, mCurrentPosition);
    }

    private View.OnClickListener getConfirmBtnClickListener() {
        return v -> {
            // Nothing happens without a listener. The NEXT branch only moves the pager, and the
            // page change resets the status to CONFIRM.
            if (mPlayQuestionListener == null) {
                return;
            }
            if (mConfirmButtonStatus.equals(ConfirmButtonStatus.CONFIRM)) {
                QuestionMarkerQuestion question = mQuestionMarkerAdapter.getCurrentItem(mCurrentPosition);
                mPlayQuestionListener.checkQuestionAnswer(this, question);
            }

            if (mConfirmButtonStatus.equals(ConfirmButtonStatus.NEXT)) {
                mViewPager.setCurrentItem(mCurrentPosition + 1);
            }

            if (mConfirmButtonStatus.equals(ConfirmButtonStatus.CONTINUE)) {
                mPlayQuestionListener.dismissDialog(this);
            }
        };
    }

    private void changeConfirmStatus(ConfirmButtonStatus confirmButtonStatus) {
        mConfirmButtonStatus = confirmButtonStatus;

        if (mConfirmButtonStatus.equals(ConfirmButtonStatus.CONFIRM)) {
            // Only the CONFIRM state changes the enabled flag. NEXT and CONTINUE keep whatever
            // enabled state the button already has.
            mBtnConfirmQuestion.setEnabled(false);
            mBtnConfirmQuestion.setText("确认答案");
        }

        if (mConfirmButtonStatus.equals(ConfirmButtonStatus.NEXT)) {
            mBtnConfirmQuestion.setText("下一题");
        }

        if (mConfirmButtonStatus.equals(ConfirmButtonStatus.CONTINUE)) {
            mBtnConfirmQuestion.setText("继续学习");
        }
    }

    public void changeLayout() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        Point point = new Point();
        window.getWindowManager().getDefaultDisplay().getSize(point);
        int x = point.x;
        int y = point.y;
        // In landscape the dialog takes the right half of the screen at full height, so 1920x1080
        // gives a width of 960. In portrait it fills the width at the bottom with 60% of the
        // height, so 1080x1920 gives a height of 1152.
        if (x > y) {
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.width = x / 2;
            layoutParams.gravity = Gravity.RIGHT;
        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = (int) (y * 0.6);
            layoutParams.gravity = Gravity.BOTTOM;
        }
        window.setAttributes(layoutParams);
        // A transparent window background leaves only the inflated layout visible around the sized
        // area.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void invoke(WidgetMessage widgetMessage) {
        // Only the type code is compared, so any CHANGE_ANSWER message enables the button whatever
        // its current status.
        if (widgetMessage.type.code == QuestionMarkerDialog.CHANGE_ANSWER) {
            mBtnConfirmQuestion.setEnabled(true);
        }
    }

    @Override
    public MessageType[] getMsgTypes() {
        // The subscription pairs CHANGE_ANSWER with this class's simple name as its key.
        String key = this.getClass().getSimpleName();
        MessageType[] messageTypes = new MessageType[1];
        messageTypes[0] = new MessageType(CHANGE_ANSWER, key);
        return messageTypes;
    }

    @Override
    public int getMode() {
        return 0;
    }
}
