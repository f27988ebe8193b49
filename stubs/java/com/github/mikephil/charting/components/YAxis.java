// Stand-in for MPAndroidChart's y axis (not served by any registry).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public void setSpaceTop(float percent) {
    }
}
