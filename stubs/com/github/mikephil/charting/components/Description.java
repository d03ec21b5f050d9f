// Stand-in for MPAndroidChart's chart Description (only its on/off switch).
package com.github.mikephil.charting.components;

public class Description {
    boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
