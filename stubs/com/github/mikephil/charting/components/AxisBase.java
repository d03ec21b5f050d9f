// Stand-in for MPAndroidChart's AxisBase: the axis settings the app makes (obfuscated setter names kept).
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase {
    boolean enabled = true, granularityEnabled, drawGridLines = true;
    float axisMaximum = Float.NaN, axisMinimum = Float.NaN, granularity = 1; // NaN: from the data
    ValueFormatter formatter;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setValueFormatter(ValueFormatter f) {
        formatter = f;
    }

    public void D(float max) {
        axisMaximum = max;
    }

    public void E(float min) {
        axisMinimum = min;
    }

    public void F(boolean on) {
        granularityEnabled = on;
    }

    public void G(boolean on) {
        drawGridLines = on;
    }

    public void H(float g) {
        granularity = g;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }
}
