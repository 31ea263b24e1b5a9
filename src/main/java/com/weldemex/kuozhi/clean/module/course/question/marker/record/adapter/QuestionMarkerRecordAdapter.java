/*
 * Feeds the record list with layouts chosen by mCurrentState. While the state is EMPTY, the list
 * shows empty-view rows. Once setData receives a finished result, the state switches to NOT_EMPTY,
 * which shows a header at position 0 followed by one row per record. Tapping a record row opens
 * the detail screen with the task id from setTaskId and the record's index.
 */
package com.weldemex.kuozhi.clean.module.course.question.marker.record.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.question.marker.QuestionMarkerResult;
import com.weldemex.kuozhi.clean.module.course.question.marker.detail.QuestionMarkerDetailActivity;
import com.weldemex.kuozhi.clean.module.main.mine.MineFragment;
import com.weldemex.kuozhi.clean.utils.biz.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class QuestionMarkerRecordAdapter extends RecyclerView.Adapter {
    /**
     * View-type codes; EMPTY and NOT_EMPTY double as the adapter's two states, and getItemViewType
     * returns the state itself for every non-header row.
     */
    private static int EMPTY = 0;
    private static int NOT_EMPTY = 1;
    private static int HEADER = 2;

    private Context mContext;
    private List<QuestionMarkerResult.Record> mList;
    private int mCurrentState;
    private int mTaskId;

    public QuestionMarkerRecordAdapter(Context context) {
        this.mContext = context;
        mList = new ArrayList<>();
        mCurrentState = EMPTY;
    }

    @Override
    public int getItemViewType(int position) {
        // In the NOT_EMPTY state position 0 is the header; every other position, and every
        // position in the EMPTY state, reports the state value as its type.
        if (NOT_EMPTY == mCurrentState) {
            if (position == 0) {
                return HEADER;
            }
        }
        return mCurrentState;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (HEADER == viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_question_marker_record_head, viewGroup, false);
            return new ViewHolder(view);
        } else if (NOT_EMPTY == viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_question_marker_record_item, viewGroup, false);
            return new ViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_question_marker_record_empty, viewGroup, false);
            return new MineFragment.EmptyViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (NOT_EMPTY == getItemViewType(position)) {
            // Positions are shifted by one for the header: position 3 reads record 2, and that
            // index is also what the detail screen receives.
            int realPosition = position - 1;
            QuestionMarkerResult.Record record = mList.get(realPosition);
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.tvTime.setText(TimeUtils.convertSec2Hour(record.getSecond()));
            viewHolder.tvNum.setText(String.format("/%s", record.getNum()));
            viewHolder.tvRightNum.setText(record.getRightNum());
            viewHolder.itemView.setOnClickListener(view -> {
                QuestionMarkerDetailActivity.launch(mContext, mTaskId, realPosition);
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list still yields one row so the empty view or header has a place;
        // otherwise one extra row is counted for the header.
        if (mList == null || mList.size() <= 0) {
            return 1;
        }
        return mList.size() + 1;
    }

    public void setData(QuestionMarkerResult result) {
        mList = result.getList();
        // The list is replaced wholesale and the state follows isFinished, so an unfinished result
        // renders the empty layout for every row.
        mCurrentState = result.isFinished() ? NOT_EMPTY : EMPTY;
        notifyDataSetChanged();
    }

    public void setTaskId(int taskId) {
        this.mTaskId = taskId;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTime;
        public TextView tvNum;
        public TextView tvRightNum;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvNum = itemView.findViewById(R.id.tv_num);
            tvRightNum = itemView.findViewById(R.id.tv_right_num);
        }
    }
}
