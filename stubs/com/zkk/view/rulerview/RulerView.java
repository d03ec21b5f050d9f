// Stand-in for zkk's RulerView (not served): horizontal drag moves the value one step per 10dp (left = larger),
// drawn as a baseline, a centre indicator and the value text.
package com.zkk.view.rulerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import java.math.BigDecimal;

public class RulerView extends View {
    public interface OnValueChangeListener { void onValueChange(float value); }

    private final Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dp;
    private float v, min, max, step = 1, base, x0;
    private int decimals;
    private OnValueChangeListener l;

    public RulerView(Context c) { this(c, null); }
    public RulerView(Context c, AttributeSet s) {
        super(c, s);
        dp = getResources().getDisplayMetrics().density;
        p.setStrokeWidth(2 * dp);
        p.setTextSize(16 * dp);
        p.setTextAlign(Paint.Align.CENTER);
    }

    public void setValue(float value, float min, float max, float step) {
        this.min = min;
        this.max = max;
        this.step = step;
        decimals = Math.max(0, new BigDecimal(Float.toString(step)).stripTrailingZeros().scale());
        v = snap(value);
        invalidate();
    }

    public void setOnValueChangeListener(OnValueChangeListener l) { this.l = l; }

    // Clamps to min..max and rounds to the step grid, then to the step's decimals (no float drift).
    private float snap(float x) {
        double pow = Math.pow(10, decimals);
        double s = min + Math.round((Math.max(min, Math.min(max, x)) - min) / step) * (double) step;
        return (float) (Math.round(s * pow) / pow);
    }

    @Override public boolean onTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) { x0 = e.getX(); base = v; }
        else if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float n = snap(base + (int) ((x0 - e.getX()) / (10 * dp)) * step);
            if (n != v) { v = n; invalidate(); l.onValueChange(v); }
        }
        return true;
    }

    @Override protected void onDraw(Canvas c) {
        float w = getWidth(), h = getHeight();
        c.drawLine(0, h - dp, w, h - dp, p);
        c.drawLine(w / 2, h / 2, w / 2, h, p);
        c.drawText(decimals == 0 ? String.valueOf(Math.round(v)) : String.valueOf(v), w / 2, h / 2 - 4 * dp, p);
    }
}
