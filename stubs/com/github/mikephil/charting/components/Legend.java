// Stand-in for MPAndroidChart's Legend: h(size) sets the text size.
package com.github.mikephil.charting.components;

public class Legend {
    float textSize = 10;

    public void h(float textSize) {
        this.textSize = textSize;
    }
}
