package com.jalvodex.millioncenters.listeners;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Makes the items of a horizontal list overlap, as a row of stacked avatars: every item after the
 * first is pulled left under its neighbour.
 */
public class OverlapDecoration extends RecyclerView.ItemDecoration {

    /**
     * How far each item slides under the previous one, in dp.
     */
    private static final int OVERLAP_DP = 12;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position > 0) {
            outRect.set((int) (-OVERLAP_DP * Resources.getSystem().getDisplayMetrics().density), 0, 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }
}
