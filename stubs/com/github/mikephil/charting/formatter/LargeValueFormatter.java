// Stand-in for MPAndroidChart's LargeValueFormatter: whole-number labels.
package com.github.mikephil.charting.formatter;

public class LargeValueFormatter extends ValueFormatter {
    @Override
    public String getFormattedValue(float value) {
        return String.valueOf(Math.round(value));
    }
}
