/*
 * Shared view holder for discover cards: it looks up the image container, cover, title and card
 * layout by id once. Every layout inflated for these adapters must contain those ids, or the
 * matching fields stay null and later use of them fails.
 */
package com.weldemex.kuozhi.clean.module.main.find.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.kuozhi.R;

public class BaseDiscoverViewHolder extends RecyclerView.ViewHolder {
    public View flImgContainer;
    public ImageView coverView;
    public TextView tvName;
    public LinearLayout findCardView;

    public BaseDiscoverViewHolder(@NonNull View itemView) {
        super(itemView);
        flImgContainer = itemView.findViewById(R.id.flImgContainer);
        findCardView = itemView.findViewById(R.id.llayout_find_card_layout);
        coverView = itemView.findViewById(R.id.card_cover);
        tvName = itemView.findViewById(R.id.tv_card_title);
    }
}
