// Stand-in for the ChipView library's chip view (not served by any registry): shows each chip of
// the list it is given as a label, side by side.
package com.plumillonforge.android.chipview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class ChipView extends LinearLayout {

    public ChipView(Context context) {
        this(context, null);
    }

    public ChipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setChipList(List<Chip> chipList) {
        removeAllViews();
        for (Chip chip : chipList) {
            TextView label = new TextView(getContext());
            label.setText(chip.getText());
            label.setTextColor(Color.WHITE);
            label.setBackgroundColor(Color.parseColor("#FF6B40BE"));
            label.setPadding(16, 6, 16, 6);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 8, 0);
            addView(label, params);
        }
    }
}
