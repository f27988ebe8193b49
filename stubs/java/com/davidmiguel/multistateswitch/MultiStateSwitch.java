// Stand-in for the MultiStateSwitch library's switch (not served by any registry): a row of
// labelled states, one selected at a time; a tap selects a state and reports it to the listeners.
package com.davidmiguel.multistateswitch;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Here this is a LinearLayout of TextView labels with fixed colours, whereas the library's
 * MultiStateSwitch is a single View that draws its states itself and takes its look from styling
 * attributes, which this stub does not read.
 */
public class MultiStateSwitch extends LinearLayout {

    private static final int SELECTED_BACKGROUND = Color.parseColor("#FF6B40BE");
    private static final int NORMAL_BACKGROUND = Color.parseColor("#FFECECEC");

    private final List<State> states = new ArrayList<>();
    private final List<StateListener> listeners = new ArrayList<>();
    private int selectedPosition = -1;

    public MultiStateSwitch(Context context) {
        this(context, null);
    }

    public MultiStateSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void addStatesFromStrings(List<String> texts) {
        for (String text : texts) {
            final int position = states.size();
            states.add(new State(text));
            TextView label = new TextView(getContext());
            label.setText(text);
            label.setGravity(Gravity.CENTER);
            label.setPadding(16, 12, 16, 12);
            label.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectState(position);
                }
            });
            addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        showSelection();
    }

    public void selectState(int position) {
        if (position < 0 || position >= states.size()) return;
        selectedPosition = position;
        showSelection();
        for (StateListener listener : new ArrayList<>(listeners)) {
            listener.onStateSelected(position, states.get(position));
        }
    }

    public void addStateListener(StateListener listener) {
        listeners.add(listener);
    }

    private void showSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView label = (TextView) getChildAt(i);
            boolean selected = i == selectedPosition;
            label.setBackgroundColor(selected ? SELECTED_BACKGROUND : NORMAL_BACKGROUND);
            label.setTextColor(selected ? Color.WHITE : Color.BLACK);
        }
    }
}
