// Stand-in for QMUI's QMUIPullLayout (the served one needs appcompat and Material Components): a vertical drag past the child's end fires one pull action
// (PULL_EDGE_BOTTOM = pulled up at the bottom, PULL_EDGE_TOP = pulled down at the top) until finishActionRun(action) ends it.
package com.qmuiteam.qmui.widget.pullLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class QMUIPullLayout extends FrameLayout {
    public static final int PULL_EDGE_TOP = 2, PULL_EDGE_BOTTOM = 8;

    public interface ActionListener { void onActionTriggered(PullAction action); }

    public static class PullAction {
        private final int edge;
        PullAction(int e) { edge = e; }
        public int getPullEdge() { return edge; }
    }

    private final int slop;
    private ActionListener l;
    private PullAction running;
    private float y0;

    public QMUIPullLayout(Context c) { this(c, null); }
    public QMUIPullLayout(Context c, AttributeSet s) { super(c, s); slop = ViewConfiguration.get(c).getScaledTouchSlop(); }

    public void setActionListener(ActionListener l) { this.l = l; }

    public void finishActionRun(PullAction action) { if (running == action) running = null; }

    @Override public boolean onInterceptTouchEvent(MotionEvent e) { return pull(e); }

    @Override public boolean onTouchEvent(MotionEvent e) { pull(e); return true; }

    private boolean pull(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) y0 = e.getY();
        if (e.getActionMasked() != MotionEvent.ACTION_MOVE || running != null) return false;
        float dy = e.getY() - y0;
        int edge = dy < -slop && !getChildAt(0).canScrollVertically(1) ? PULL_EDGE_BOTTOM
                : dy > slop && !getChildAt(0).canScrollVertically(-1) ? PULL_EDGE_TOP : 0;
        if (edge == 0) return false;
        l.onActionTriggered(running = new PullAction(edge));
        return true;
    }
}
