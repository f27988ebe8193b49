// Stand-in for MPAndroidChart's large value formatter (not served by any registry): 1500 is shown
// as "1.5k", 2000000 as "2m".
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

import java.text.DecimalFormat;

public class LargeValueFormatter implements IAxisValueFormatter {

    private static final String[] SUFFIXES = {"", "k", "m", "b", "t"};

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        double scaled = value;
        int suffix = 0;
        while (Math.abs(scaled) >= 1000 && suffix < SUFFIXES.length - 1) {
            scaled /= 1000;
            suffix++;
        }
        return new DecimalFormat("0.#").format(scaled) + SUFFIXES[suffix];
    }
}
