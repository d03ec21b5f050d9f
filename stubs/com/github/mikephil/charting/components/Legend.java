// Stand-in for MPAndroidChart's Legend: setTextSize(size) sets the text size.
package com.github.mikephil.charting.components;

public class Legend {
    float textSize = 10;

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }
}
