package com.jalvodex.millioncenters.listeners;

import android.view.View;

/**
 * Tells the screen which row of a list was tapped.
 */
public interface ItemClickListener {
    void onClick(View view, int position);
}
