/*
 * The "mine" tab. Only its holder of a list's empty-state row is written here; lists elsewhere
 * reuse it for the view_empty layout.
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
