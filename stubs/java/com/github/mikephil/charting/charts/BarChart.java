// Stand-in for MPAndroidChart's bar chart (not served by any registry; a chart renderer is not
// rebuilt here): keeps the bar data and shows it as text, the legend's set labels on the first
// line, then one line per group: its x-axis label and each set's value.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class BarChart extends Chart {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private BarData data;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(BarData data) {
        this.data = data;
        refresh();
    }

    public BarData getData() {
        return data;
    }

    public BarData getBarData() {
        return data;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /** Places entry i of every set in group i, the sets side by side, starting at fromX. */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        if (data == null) return;
        float groupWidth = data.getGroupWidth(groupSpace, barSpace);
        float barStep = data.getBarWidth() + barSpace;
        for (int set = 0; set < data.getDataSets().size(); set++) {
            BarDataSet dataSet = data.getDataSets().get(set);
            for (int i = 0; i < dataSet.getEntries().size(); i++) {
                dataSet.getEntries().get(i).setX(fromX + i * groupWidth + groupSpace / 2f + set * barStep + barStep / 2f);
            }
        }
        refresh();
    }

    /**
     * This and the next three setters do nothing here, while in MPAndroidChart they switch pinch
     * zoom, scaling, bar shadows and the grid background on or off.
     */
    public void setPinchZoom(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setDrawBarShadow(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    @Override
    boolean hasData() {
        return data != null && !data.getDataSets().isEmpty();
    }

    @Override
    CharSequence summary() {
        SpannableStringBuilder text = new SpannableStringBuilder();
        int groups = 0;
        for (BarDataSet set : data.getDataSets()) {
            groups = Math.max(groups, set.getEntries().size());
            if (getLegend().isEnabled() && set.getLabel() != null && !set.getLabel().trim().isEmpty()) {
                if (text.length() > 0) text.append("  ");
                appendColored(text, "\u25A0 " + set.getLabel().trim(), set.getColor());
            }
        }
        IAxisValueFormatter labels = xAxis.getValueFormatter();
        for (int i = 0; i < groups; i++) {
            if (text.length() > 0) text.append('\n');
            text.append(labels != null ? labels.getFormattedValue(i, xAxis) : String.valueOf(i + 1)).append(":");
            for (BarDataSet set : data.getDataSets()) {
                if (i >= set.getEntries().size()) continue;
                BarEntry entry = set.getEntries().get(i);
                appendColored(text, " " + formatValue(entry.getY()), set.getColor());
            }
        }
        return text;
    }

    private String formatValue(float value) {
        if (data.getValueFormatter() != null) return data.getValueFormatter().getFormattedValue(value, null);
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }
}
