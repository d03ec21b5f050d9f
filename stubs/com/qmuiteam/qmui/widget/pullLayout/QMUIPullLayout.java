// Stand-in for QMUI's QMUIPullLayout (not served under this name): a vertical drag past the child's end fires one pull action
// (edge 8 = pulled up at the bottom, 2 = pulled down at the top) until n(action) finishes it.
package com.qmuiteam.qmui.widget.pullLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class QMUIPullLayout extends FrameLayout {
    public interface b { void a(a action); }

    public static class a {
        private final int edge;
        a(int e) { edge = e; }
        public int n() { return edge; }
    }

    private final int slop;
    private b l;
    private a running;
    private float y0;

    public QMUIPullLayout(Context c) { this(c, null); }
    public QMUIPullLayout(Context c, AttributeSet s) { super(c, s); slop = ViewConfiguration.get(c).getScaledTouchSlop(); }

    public void setActionListener(b l) { this.l = l; }

    public void n(a action) { if (running == action) running = null; }

    @Override public boolean onInterceptTouchEvent(MotionEvent e) { return pull(e); }

    @Override public boolean onTouchEvent(MotionEvent e) { pull(e); return true; }

    private boolean pull(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) y0 = e.getY();
        if (e.getActionMasked() != MotionEvent.ACTION_MOVE || running != null) return false;
        float dy = e.getY() - y0;
        int edge = dy < -slop && !getChildAt(0).canScrollVertically(1) ? 8 : dy > slop && !getChildAt(0).canScrollVertically(-1) ? 2 : 0;
        if (edge == 0) return false;
        l.a(running = new a(edge));
        return true;
    }
}
