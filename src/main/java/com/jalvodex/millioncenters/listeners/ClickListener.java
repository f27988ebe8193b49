package com.jalvodex.millioncenters.listeners;

import android.view.View;

/**
 * Tap and long press on a row, as reported by RecyclerTouchListener.
 */
public interface ClickListener {
    void onClick(View view, int position);

    void onLongClick(View view, int position);
}
