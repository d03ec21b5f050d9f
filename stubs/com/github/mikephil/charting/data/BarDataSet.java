// Stand-in for MPAndroidChart's BarDataSet: labelled entries drawn in one colour (a1 replaces entries, V0 sets colour).
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet {
    private List<BarEntry> values;
    private final String label;
    private int color = 0xFF8CEAFF;

    public BarDataSet(List<BarEntry> values, String label) {
        this.values = values;
        this.label = label;
    }

    public void a1(List<BarEntry> values) {
        this.values = values;
    }

    public void V0(int color) {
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
