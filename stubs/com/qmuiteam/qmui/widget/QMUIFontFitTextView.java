// Stand-in for QMUI's QMUIFontFitTextView (the served one needs appcompat and Material Components): shrinks the text size until one line fits.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class QMUIFontFitTextView extends TextView {
    private final float max;

    public QMUIFontFitTextView(Context c) { this(c, null); }
    public QMUIFontFitTextView(Context c, AttributeSet a) { super(c, a); max = getTextSize(); setMaxLines(1); }

    @Override protected void onMeasure(int w, int h) {
        if (MeasureSpec.getMode(w) != MeasureSpec.UNSPECIFIED) {
            int room = MeasureSpec.getSize(w) - getCompoundPaddingLeft() - getCompoundPaddingRight();
            TextPaint p = new TextPaint(getPaint());
            float s = max;
            p.setTextSize(s);
            while (s > 1 && p.measureText(getText().toString()) > room) p.setTextSize(--s);
            if (s != getTextSize()) setTextSize(TypedValue.COMPLEX_UNIT_PX, s);
        }
        super.onMeasure(w, h);
    }
}
