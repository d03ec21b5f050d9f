// Stand-in for MPAndroidChart's AxisBase: the axis settings the app makes.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase {
    boolean enabled = true, centerAxisLabels, drawGridLines = true;
    float axisMaximum = Float.NaN, axisMinimum = Float.NaN, granularity = 1; // NaN: from the data
    ValueFormatter formatter;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setValueFormatter(ValueFormatter f) {
        formatter = f;
    }

    public void setAxisMaximum(float max) {
        axisMaximum = max;
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    public void setCenterAxisLabels(boolean on) {
        centerAxisLabels = on;
    }

    public void setDrawGridLines(boolean on) {
        drawGridLines = on;
    }

    public void setGranularity(float g) {
        granularity = g;
    }

    /**
     * Gives NaN until setAxisMaximum is called, whereas the library returns the maximum computed
     * from the data.
     */
    public float getAxisMaximum() {
        return axisMaximum;
    }
}
