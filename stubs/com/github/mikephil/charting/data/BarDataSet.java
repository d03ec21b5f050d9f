// Stand-in for MPAndroidChart's BarDataSet: labelled entries drawn in one colour.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet {
    private List<BarEntry> values;
    private final String label;
    private int color = 0xFF8CEAFF;

    public BarDataSet(List<BarEntry> values, String label) {
        // A null list is kept here, whereas the library swaps in an empty list.
        this.values = values;
        this.label = label;
    }

    public void setValues(List<BarEntry> values) {
        this.values = values;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getEntryCount() {
        return values.size();
    }

    public BarEntry getEntryForIndex(int i) {
        return values.get(i);
    }

    public int getColor() {
        return color;
    }

    public String getLabel() {
        return label;
    }
}
