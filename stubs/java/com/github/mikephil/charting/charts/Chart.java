// Stand-in for MPAndroidChart's chart base (not served by any registry; a chart renderer is not
// rebuilt here): shows the chart's data as lines of text, rebuilt once the caller's settings for
// the current pass are done.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;

abstract class Chart extends TextView {

    static final String NO_DATA = "No chart data available.";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Legend legend = new Legend();
    private Description description = new Description();
    private final Runnable showSummary = new Runnable() {
        @Override
        public void run() {
            setText(hasData() ? summary() : NO_DATA);
        }
    };

    Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(NO_DATA);
    }

    abstract boolean hasData();

    abstract CharSequence summary();

    /** Rebuilds the text after the caller's current pass, when its axis and legend settings are in. */
    void refresh() {
        handler.removeCallbacks(showSummary);
        handler.post(showSummary);
    }

    static void appendColored(SpannableStringBuilder text, String part, int color) {
        int start = text.length();
        text.append(part);
        if (color != 0) {
            text.setSpan(new ForegroundColorSpan(color), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public void notifyDataSetChanged() {
        refresh();
    }
}
