// Stand-in for QMUI's QMUIDialog (the served one needs appcompat and Material Components): builders MessageDialogBuilder (message + action row) and MenuDialogBuilder (menu rows), views built in code.
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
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
        int d = QMUIDisplayHelper.dp2px(getContext(), 14);
        t.setText(s);
        t.setTextSize(16);
        t.setPadding(d, d, d, d);
        if (l != null) t.setOnClickListener(l);
        p.addView(t);
    }

    /** Message dialog builder. */
    public static class MessageDialogBuilder {
        private final Context x;
        private CharSequence m;
        private final ArrayList<CharSequence> t = new ArrayList<>();
        private final ArrayList<QMUIDialogAction.ActionListener> a = new ArrayList<>();

        public MessageDialogBuilder(Context x) { this.x = x; }

        public MessageDialogBuilder setMessage(CharSequence s) { m = s; return this; }

        public MessageDialogBuilder addAction(CharSequence s, QMUIDialogAction.ActionListener l) { t.add(s); a.add(l); return this; }

        /**
         * Builds only the message and a right-aligned row of plain text actions, with none of the
         * title or styled buttons of QMUI's dialog.
         */
        public QMUIDialog show() {
            QMUIDialog d = new QMUIDialog(x);
            LinearLayout r = d.root(), row = new LinearLayout(x);
            d.add(r, m, null);
            row.setGravity(Gravity.END);
            r.addView(row);
            for (int i = 0; i < t.size(); i++) { int k = i; d.add(row, t.get(k), v -> a.get(k).onClick(d, k)); }
            d.show();
            return d;
        }
    }

    /** Menu dialog builder. */
    public static class MenuDialogBuilder {
        private final Context x;
        private final ArrayList<CharSequence> t = new ArrayList<>();
        private final ArrayList<DialogInterface.OnClickListener> a = new ArrayList<>();

        public MenuDialogBuilder(Context x) { this.x = x; }

        public MenuDialogBuilder addItem(CharSequence s, DialogInterface.OnClickListener l) { t.add(s); a.add(l); return this; }

        public QMUIDialog show() {
            QMUIDialog d = new QMUIDialog(x);
            LinearLayout r = d.root();
            for (int i = 0; i < t.size(); i++) { int k = i; d.add(r, t.get(k), v -> a.get(k).onClick(d, k)); }
            d.show();
            return d;
        }
    }
}
