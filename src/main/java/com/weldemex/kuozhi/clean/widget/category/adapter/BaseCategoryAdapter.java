/*
 * One column of the category picker: the names of a list of categories, with the selected row
 * marked (selected state, primary text on white). New data clears the selection.
 */
package com.weldemex.kuozhi.clean.widget.category.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.Category;

import java.util.ArrayList;
import java.util.List;

public class BaseCategoryAdapter extends RecyclerView.Adapter<BaseCategoryAdapter.ViewHolder> {
    private Context mContext;
    private List<Category> mList = new ArrayList<>();
    /**
     * Row marked as selected; NO_POSITION (-1) marks none.
     */
    private int mSelected = RecyclerView.NO_POSITION;

    public BaseCategoryAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<Category> list) {
        // Null becomes an empty list, so counting and lookups never see null; a given list is kept
        // as given.
        mList = list == null ? new ArrayList<>() : list;
        // Reset because the old row number may not exist in, or mean something else in, the new
        // list.
        mSelected = RecyclerView.NO_POSITION;
        notifyDataSetChanged();
    }

    /**
     * Same as setData(null): an empty list and no selection.
     */
    public void clearData() {
        setData(null);
    }

    /**
     * No range check: a position matching no row leaves nothing marked. The full rebind also
     * clears the mark from the previously selected row.
     */
    public void setSelected(int position) {
        mSelected = position;
        notifyDataSetChanged();
    }

    /**
     * The category at that row, or null when there is none.
     */
    public Category getCategory(int position) {
        // With three items, positions 0 to 2 return a category and -1 or 3 return null.
        return position >= 0 && position < mList.size() ? mList.get(position) : null;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The item_category layout's root must be a TextView, since it is cast to one.
        return new ViewHolder((TextView) LayoutInflater.from(mContext).inflate(R.layout.item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        boolean selected = position == mSelected;
        holder.tvName.setText(mList.get(position).name);
        holder.tvName.setSelected(selected);
        // Selected: primary colour text on white; otherwise grey 666666 text on a transparent
        // background.
        holder.tvName.setTextColor(ContextCompat.getColor(mContext, selected ? R.color.primary_color : R.color.color_666666));
        holder.tvName.setBackgroundColor(selected ? ContextCompat.getColor(mContext, R.color.white) : Color.TRANSPARENT);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        ViewHolder(TextView itemView) {
            super(itemView);
            tvName = itemView;
        }
    }
}
