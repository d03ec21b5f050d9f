// Stand-in for QMUI's QMUIAlphaTextView (the served one needs appcompat and Material Components): pressed/disabled shown by alpha.
package com.qmuiteam.qmui.alpha;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class QMUIAlphaTextView extends TextView {
    public QMUIAlphaTextView(Context c) { super(c); }
    public QMUIAlphaTextView(Context c, AttributeSet a) { super(c, a); }

    @Override public void setPressed(boolean p) { super.setPressed(p); alpha(); }
    @Override public void setEnabled(boolean e) { super.setEnabled(e); alpha(); }

    private void alpha() { setAlpha(isEnabled() && !isPressed() ? 1f : .5f); }
}
