// Stand-in for MPAndroidChart's LargeValueFormatter: whole-number labels, without the library's k / m suffixes
// (the plain chart stand-in draws no axis labels).
package com.github.mikephil.charting.formatter;

public class LargeValueFormatter extends ValueFormatter {
    @Override
    public String getFormattedValue(float value) {
        return String.valueOf(Math.round(value));
    }
}
