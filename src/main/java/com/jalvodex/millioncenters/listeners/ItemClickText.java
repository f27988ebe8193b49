package com.jalvodex.millioncenters.listeners;

import android.view.View;

/**
 * Tells the screen which row was tapped together with the text that row shows.
 */
public interface ItemClickText {
    void onClick(View view, int position, String text);
}
