// Stand-in for QMUI's QMUITopBarLayout (the served one needs appcompat and Material Components): centred title, "返回" back button, right text buttons.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class QMUITopBarLayout extends RelativeLayout {
    private TextView title;

    public QMUITopBarLayout(Context c) { this(c, null); }
    public QMUITopBarLayout(Context c, AttributeSet a) { super(c, a); setMinimumHeight(QMUIDisplayHelper.dp2px(c, 48)); }

    public TextView setTitle(String s) {
        if (title == null) { title = add(new TextView(getContext()), s, CENTER_IN_PARENT); title.setTextSize(17); }
        title.setText(s);
        title.setVisibility(VISIBLE);
        return title;
    }

    /**
     * Returns a text button labelled 返回 here, whereas QMUI returns an image button that shows a
     * back arrow.
     */
    public QMUIAlphaTextView addLeftBackImageButton() { return add(new QMUIAlphaTextView(getContext()), "返回", ALIGN_PARENT_LEFT); }

    public QMUIAlphaTextView addRightTextButton(String s, int id) {
        QMUIAlphaTextView v = add(new QMUIAlphaTextView(getContext()), s, ALIGN_PARENT_RIGHT);
        v.setId(id);
        return v;
    }

    private <T extends TextView> T add(T v, String s, int rule) {
        int p = QMUIDisplayHelper.dp2px(getContext(), 12);
        v.setText(s);
        v.setGravity(Gravity.CENTER);
        v.setPadding(p, 0, p, 0);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(rule);
        addView(v, lp);
        return v;
    }
}
