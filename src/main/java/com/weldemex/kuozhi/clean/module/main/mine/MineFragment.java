/*
 * The "mine" tab; only its empty-view holder is used so far, by lists that show an empty layout.
 */
package com.weldemex.kuozhi.clean.module.main.mine;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

public class MineFragment extends Fragment {
    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
