// Stand-in for QMUI's QMUIDialog (not served under this name): builders c (message + action row) and b (menu rows), views built in code.
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.qmuiteam.qmui.g.e_2;
import java.util.ArrayList;

public class QMUIDialog extends Dialog {
    QMUIDialog(Context x) { super(x); }

    LinearLayout root() {
        LinearLayout r = new LinearLayout(getContext());
        r.setOrientation(LinearLayout.VERTICAL);
        setContentView(r);
        return r;
    }

    void add(ViewGroup p, CharSequence s, View.OnClickListener l) {
        TextView t = new TextView(getContext());
        int d = e_2.a(getContext(), 14);
        t.setText(s);
        t.setTextSize(16);
        t.setPadding(d, d, d, d);
        if (l != null) t.setOnClickListener(l);
        p.addView(t);
    }

    /** Message dialog builder. */
    public static class c {
        private final Context x;
        private CharSequence m;
        private final ArrayList<CharSequence> t = new ArrayList<>();
        private final ArrayList<com.qmuiteam.qmui.widget.dialog.b.b_2> a = new ArrayList<>();

        public c(Context x) { this.x = x; }

        public c B(CharSequence s) { m = s; return this; }

        public c c(CharSequence s, com.qmuiteam.qmui.widget.dialog.b.b_2 l) { t.add(s); a.add(l); return this; }

        public QMUIDialog v() {
            QMUIDialog d = new QMUIDialog(x);
            LinearLayout r = d.root(), row = new LinearLayout(x);
            d.add(r, m, null);
            row.setGravity(Gravity.END);
            r.addView(row);
            for (int i = 0; i < t.size(); i++) { int k = i; d.add(row, t.get(k), v -> a.get(k).a(d, k)); }
            d.show();
            return d;
        }
    }

    /** Menu dialog builder. */
    public static class b {
        private final Context x;
        private final ArrayList<CharSequence> t = new ArrayList<>();
        private final ArrayList<DialogInterface.OnClickListener> a = new ArrayList<>();

        public b(Context x) { this.x = x; }

        public b C(CharSequence s, DialogInterface.OnClickListener l) { t.add(s); a.add(l); return this; }

        public QMUIDialog v() {
            QMUIDialog d = new QMUIDialog(x);
            LinearLayout r = d.root();
            for (int i = 0; i < t.size(); i++) { int k = i; d.add(r, t.get(k), v -> a.get(k).onClick(d, k)); }
            d.show();
            return d;
        }
    }
}
