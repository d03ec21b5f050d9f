// Stand-in for QMUI's QMUIFrameLayout (the served one needs appcompat and Material Components): clips children to a rounded outline.
package com.qmuiteam.qmui.layout;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

public class QMUIFrameLayout extends FrameLayout {
    private int radius;

    public QMUIFrameLayout(Context c) { this(c, null); }
    public QMUIFrameLayout(Context c, AttributeSet a) {
        super(c, a);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override public void getOutline(View v, Outline o) { o.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius); }
        });
    }

    public int getRadius() { return radius; }

    public void setRadius(int r) {
        radius = r;
        setClipToOutline(r > 0);
        invalidateOutline();
    }
}
