// Stand-in for MPAndroidChart's YAxis: setSpaceTop(percent) sets the space above the top value.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    float spaceTop = 10;

    public void setSpaceTop(float percent) {
        spaceTop = percent;
    }
}
