/*
 * Shows a fixed rating summary screen: a line chart of five monthly values and five horizontal
 * bars, each labelled with its percentage. All figures come from the arrays and literals in this
 * class, not from any request. Everything is built once in onCreate, and the back icon just
 * finishes the activity.
 */
package com.jalvodex.millioncenters.activity.center_activity;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.listeners.BarView;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

public class RatingActivity extends AppCompatActivity {
    /**
     * Month labels for the x axis. Entry i is placed at x position i, which matches the index of
     * the point drawn from yAxisData.
     */
    String[] axisData = {"Jan", "Feb", "Mar", "Apr", "May"};
    /**
     * Text labels for the left axis. The loop below places them at axis values 0 to 4, one per
     * index.
     */
    String[] yaxisData = {"Excellent", "Very Good", "Good", "Average", "Poor"};
    /**
     * Values to plot. Each entry becomes a point (index, value); for example, entry 0 gives the
     * point (0, 35).
     */
    int[] yAxisData = {35, 20, 15, 30, 20};
    ImageView back_icon;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rating);

        back_icon = findViewById(R.id.back_icon);
        back_icon.setOnClickListener(view -> finish());

        LineChartView chart = findViewById(R.id.chart);
        List yAxisValues = new ArrayList();
        List axisValues = new ArrayList();
        List yAxisLabels = new ArrayList();

        Line line = new Line(yAxisValues).setColor(Color.parseColor("#FEBA00"));

        // Both label lists are filled by index up to axisData's length, so yaxisData must have at
        // least as many entries or this loop throws.
        for (int i = 0; i < axisData.length; i++) {
            axisValues.add(i, new AxisValue(i).setLabel(axisData[i]));
            yAxisLabels.add(i, new AxisValue(i).setLabel(yaxisData[i]));
        }

        for (int i = 0; i < yAxisData.length; i++) {
            yAxisValues.add(new PointValue(i, yAxisData[i]));
        }

        List lines = new ArrayList();
        lines.add(line);

        LineChartData data = new LineChartData();
        data.setLines(lines);
// name of X axis
        Axis axis = new Axis();
        axis.setValues(axisValues);
        axis.setTextSize(16);
        data.setAxisXBottom(axis);

        Axis yAxis = new Axis();
        yAxis.setValues(yAxisLabels);
        yAxis.setTextSize(16);
        data.setAxisYLeft(yAxis);

        chart.setLineChartData(data);

        // Starts from the chart's computed viewport and raises only its top to 50, so the largest
        // value, 35, sits below the upper edge. Setting both the maximum and the current viewport
        // keeps the visible area equal to that range.
        Viewport v = new Viewport(chart.getMaximumViewport());
        v.top = 50;
        chart.setMaximumViewport(v);
        chart.setCurrentViewport(v);

        BarView lowBar = findViewById(R.id.low_bar);
        BarView midBar = findViewById(R.id.mid_bar);
        BarView highBar = findViewById(R.id.high_bar);
        BarView highBar1 = findViewById(R.id.high_bar1);
        BarView highBar2 = findViewById(R.id.high_bar2);
        TextView lowText = findViewById(R.id.low_text);
        TextView midText = findViewById(R.id.mid_text);
        TextView highText = findViewById(R.id.high_text);
        TextView highText1 = findViewById(R.id.high_text1);
        TextView highText2 = findViewById(R.id.high_text2);

        // Each bar gets the same colour as the chart line plus a value. The matching text below
        // shows that same number as a percentage.
        lowBar.set(Color.parseColor("#FEBA00"), 17);
        midBar.set(Color.parseColor("#FEBA00"), 90);
        highBar.set(Color.parseColor("#FEBA00"), 34);
        highBar1.set(Color.parseColor("#FEBA00"), 25);
        highBar2.set(Color.parseColor("#FEBA00"), 2);

        lowText.setText(getPercentage(17));
        midText.setText(getPercentage(90));
        highText.setText(getPercentage(34));
        highText1.setText(getPercentage(25));
        highText2.setText(getPercentage(2));
    }
    /**
     * Appends a percent sign to the number; for example, 17 becomes "17%".
     */
    private String getPercentage(int per) {
        return per + "%";
    }
}
