// Stand-in for MPAndroidChart's chart description (not served by any registry); the text summary
// shows no description.
package com.github.mikephil.charting.components;

public class Description {

    public void setEnabled(boolean enabled) {
    }
}
