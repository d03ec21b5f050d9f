// Stand-in for MPAndroidChart's YAxis: a0(percent) sets the space above the top value.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    float spaceTop = 10;

    public void a0(float percent) {
        spaceTop = percent;
    }
}
