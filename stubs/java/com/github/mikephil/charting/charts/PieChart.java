// Stand-in for MPAndroidChart's pie chart (not served by any registry; a chart renderer is not
// rebuilt here): keeps the pie data and shows one line per slice, its label and its value (or its
// share in percent when percent values are on).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

public class PieChart extends Chart {

    private PieData data;
    private boolean usePercentValues;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(PieData data) {
        this.data = data;
        refresh();
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
        refresh();
    }

    /**
     * These settings are ignored here, while MPAndroidChart uses them for touch rotation, tap
     * highlighting, slice labels, markers and the centre text.
     */
    public void setRotationEnabled(boolean enabled) {
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
    }

    public void setDrawSliceText(boolean enabled) {
    }

    public void setDrawMarkers(boolean enabled) {
    }

    public void setDrawEntryLabels(boolean enabled) {
    }

    public void setDrawCenterText(boolean enabled) {
    }

    @Override
    boolean hasData() {
        return data != null && data.getDataSet() != null && !data.getDataSet().getEntries().isEmpty();
    }

    @Override
    CharSequence summary() {
        PieDataSet set = data.getDataSet();
        List<Integer> colors = set.getColors();
        float total = 0f;
        for (PieEntry entry : set.getEntries()) total += entry.getValue();
        SpannableStringBuilder text = new SpannableStringBuilder();
        for (int i = 0; i < set.getEntries().size(); i++) {
            PieEntry entry = set.getEntries().get(i);
            String value = usePercentValues
                    ? (total > 0 ? Math.round(entry.getValue() * 100f / total) : 0) + "%"
                    : String.valueOf(Math.round(entry.getValue()));
            if (text.length() > 0) text.append('\n');
            int color = colors != null && !colors.isEmpty() ? colors.get(i % colors.size()) : 0;
            appendColored(text, "\u25CF " + (getLegend().isEnabled() ? entry.getLabel() + ": " : "") + value, color);
        }
        return text;
    }
}
