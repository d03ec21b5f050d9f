// Stand-in for FlycoTabLayout's SegmentTabLayout (not served): a row of clickable tabs, the selected one coloured.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.flyco.tablayout.listener.OnTabSelectListener;

public class SegmentTabLayout extends LinearLayout {
    private OnTabSelectListener l;
    private int cur;

    public SegmentTabLayout(Context c) { super(c); }
    public SegmentTabLayout(Context c, AttributeSet a) { super(c, a); }

    /**
     * An empty array gives no tabs here, whereas FlycoTabLayout throws IllegalStateException.
     */
    public void setTabData(String[] titles) {
        removeAllViews();
        setBaselineAligned(false);
        for (int i = 0; i < titles.length; i++) {
            TextView t = new TextView(getContext());
            int k = i;
            t.setText(titles[i]);
            t.setGravity(Gravity.CENTER);
            t.setOnClickListener(v -> {
                // With no listener set, a click throws here; FlycoTabLayout checks for null first.
                if (k == cur) l.onTabReselect(k);
                else { setCurrentTab(k); l.onTabSelect(k); }
            });
            addView(t, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        setCurrentTab(cur);
    }

    public void setOnTabSelectListener(OnTabSelectListener l) { this.l = l; }

    public int getCurrentTab() { return cur; }

    public void setCurrentTab(int i) {
        cur = i;
        for (int k = 0; k < getChildCount(); k++) {
            TextView t = (TextView) getChildAt(k);
            t.setBackgroundColor(k == i ? 0xFF8C8CF4 : Color.WHITE);
            t.setTextColor(k == i ? Color.WHITE : 0xFF333333);
        }
    }
}
