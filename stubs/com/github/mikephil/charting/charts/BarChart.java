// Stand-in for MPAndroidChart's BarChart: holds data and axis settings, groups bars, draws plain bars.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

public class BarChart extends View {
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(), axisRight = new YAxis();
    private final Paint paint = new Paint();
    private boolean pinchZoom = true, drawBarShadow, drawGridBackground = true;
    private BarData data;

    public BarChart(Context c) {
        super(c);
    }

    public BarChart(Context c, AttributeSet a) {
        super(c, a);
    }

    public void setPinchZoom(boolean on) {
        pinchZoom = on;
    }

    public void setDrawBarShadow(boolean on) {
        drawBarShadow = on;
    }

    public void setDrawGridBackground(boolean on) {
        drawGridBackground = on;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public BarData getData() {
        return data;
    }

    public void setData(BarData data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public BarData getBarData() {
        return data;
    }

    /**
     * Unlike MPAndroidChart, this recomputes the data's y range itself and throws when no data is
     * set. The library leaves the range to BarData.notifyDataChanged and returns on null data.
     */
    public void notifyDataSetChanged() {
        data.notifyDataChanged();
        invalidate();
    }

    // Places entry i of data set k inside group i, starting at fromX.
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        float bw = data.getBarWidth(), gw = data.getGroupWidth(groupSpace, barSpace);
        for (int k = 0; k < data.getDataSetCount(); k++) {
            BarDataSet set = data.getDataSetByIndex(k);
            for (int i = 0; i < set.getEntryCount(); i++)
                set.getEntryForIndex(i).setX(fromX + i * gw + groupSpace / 2 + k * (bw + barSpace) + barSpace / 2 + bw / 2);
        }
    }

    // Bars centred on their x, x from 0 to the x axis maximum (else the first set's entry count), y from min(0, yMin) to max(0, yMax).
    @Override
    protected void onDraw(Canvas cv) {
        if (data == null) return;
        float top = Math.max(data.getYMax(), 0), bottom = Math.min(data.getYMin(), 0), xr = xAxis.getAxisMaximum();
        if (top <= bottom) return;
        if (Float.isNaN(xr)) xr = data.getDataSetByIndex(0).getEntryCount();
        float sx = getWidth() / xr, sy = getHeight() / (top - bottom), y0 = top * sy, half = data.getBarWidth() / 2;
        for (int k = 0; k < data.getDataSetCount(); k++) {
            BarDataSet set = data.getDataSetByIndex(k);
            paint.setColor(set.getColor());
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                cv.drawRect((e.getX() - half) * sx, y0 - Math.max(e.getY(), 0) * sy,
                        (e.getX() + half) * sx, y0 - Math.min(e.getY(), 0) * sy, paint);
            }
        }
    }
}
