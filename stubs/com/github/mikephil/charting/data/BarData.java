// Stand-in for MPAndroidChart's BarData: the data sets, bar width, group width and y range (notifyDataChanged() recomputes it).
package com.github.mikephil.charting.data;

public class BarData {
    private final BarDataSet[] sets;
    private float barWidth = 0.85f, yMin, yMax;

    public BarData(BarDataSet... sets) {
        this.sets = sets;
        notifyDataChanged();
    }

    public int getDataSetCount() {
        return sets.length;
    }

    public BarDataSet getDataSetByIndex(int i) {
        return sets[i];
    }

    public void notifyDataChanged() {
        yMin = Float.MAX_VALUE;
        yMax = -Float.MAX_VALUE;
        for (BarDataSet s : sets)
            for (int i = 0; i < s.getEntryCount(); i++) {
                float y = s.getEntryForIndex(i).getY();
                yMin = Math.min(yMin, y);
                yMax = Math.max(yMax, y);
            }
    }

    public float getYMin() {
        return yMin;
    }

    public float getYMax() {
        return yMax;
    }

    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }

    public float getBarWidth() {
        return barWidth;
    }

    public float getGroupWidth(float groupSpace, float barSpace) {
        return sets.length * (barWidth + barSpace) + groupSpace;
    }
}
