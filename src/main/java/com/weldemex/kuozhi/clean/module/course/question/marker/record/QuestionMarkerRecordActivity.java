/*
 * Lists the answer records for one course task in a vertical list. launch packs the task id and
 * title into the intent, and onCreate builds the list and its adapter. It then reads those extras
 * back, creates the presenter and starts its request. The presenter reports back through
 * showRecord, which toggles the top bar and hands the whole result to the adapter.
 */
package com.weldemex.kuozhi.clean.module.course.question.marker.record;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ConvertUtils;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.CourseTask;
import com.weldemex.kuozhi.clean.bean.question.marker.QuestionMarkerResult;
import com.weldemex.kuozhi.clean.module.course.question.marker.record.adapter.QuestionMarkerRecordAdapter;
import com.weldemex.kuozhi.v3.ui.base.ActionBarBaseActivity;
import com.weldemex.kuozhi.v3.util.ThemeUtil;
import com.weldemex.kuozhi.v3.view.WeldeMexDivederLine;

/*
    课程阅读针对题目的答题记录 - 课中测
 */
public class QuestionMarkerRecordActivity extends ActionBarBaseActivity<QuestionMarkerRecordContract.Presenter>
        implements QuestionMarkerRecordContract.View {
    @BindView(R.id.rv_content)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_top)
    LinearLayout mLlTop;


    private QuestionMarkerRecordAdapter mAdapter;

    private static String EXTRA_TASK_ID = "task_id";
    private static final String EXTRA_TASK_TITLE = "task_title";
    private int mTaskId;
    private String mTitle;

    /**
     * Needs a non-null courseTask, since its id and title are read directly; initData reads them
     * back under the same keys.
     */
    public static void launch(Context context, CourseTask courseTask) {
        Intent intent = new Intent(context, QuestionMarkerRecordActivity.class);
        intent.putExtra(EXTRA_TASK_ID, courseTask.id);
        intent.putExtra(EXTRA_TASK_TITLE, courseTask.title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_marker_record);
        // initView has to run first, because initData calls mAdapter.setTaskId and starts the
        // request whose result is passed to mAdapter; both need the adapter created here.
        initView();
        initData();
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new QuestionMarkerRecordAdapter(this);
        WeldeMexDivederLine dividerLine = new WeldeMexDivederLine(RecyclerView.VERTICAL);
        dividerLine.setColor(getResources().getColor(R.color.color_EEEEEE));
        dividerLine.setSize(ConvertUtils.dp2px(1));
        mRecyclerView.addItemDecoration(dividerLine);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initData() {
        if (getIntent() != null) {
            // Without an intent the id stays 0 and the title null; a missing id extra also yields
            // 0.
            mTaskId = getIntent().getIntExtra(EXTRA_TASK_ID, 0);
            mTitle = getIntent().getStringExtra(EXTRA_TASK_TITLE);
        }
        setBackMode("返回", mTitle);
        mPresenter = new QuestionMarkerRecordPresenter(this, mTaskId);
        mPresenter.subscribe();
        // The adapter passes this id to the detail screen when a record row is tapped.
        mAdapter.setTaskId(mTaskId);
    }

    @Override
    public void showRecord(QuestionMarkerResult result) {
        // The top bar is shown only for a finished result, which is the same condition under which
        // the adapter switches from its empty view to the header and record rows.
        mLlTop.setVisibility(result.isFinished() ? View.VISIBLE : View.GONE);
        if (mAdapter != null) {
            mAdapter.setData(result);
        }
    }

    @Override
    protected void onDestroy() {
        mPresenter.unsubscribe();
        super.onDestroy();
    }

    @Override
    protected int getToolBarBackgroundColor() {
        return ThemeUtil.getThemeColorId(this, R.attr.colorPrimary, R.color.primary_color);
    }
}
