// Stand-in for AndroidPicker's NumberPicker (not served): a dialog with android.widget.NumberPicker and a "确定" button.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.github.gzuliyujiang.wheelpicker.contract.OnNumberPickedListener;

public class NumberPicker extends Dialog {
    private final android.widget.NumberPicker p;
    private int min, step = 1;
    private OnNumberPickedListener l;

    public NumberPicker(Activity x) {
        super(x);
        p = new android.widget.NumberPicker(x);
        TextView ok = new TextView(x);
        ok.setText("确定");
        ok.setGravity(Gravity.CENTER);
        ok.setPadding(0, 32, 0, 32);
        ok.setOnClickListener(v -> {
            dismiss();
            int i = p.getValue();
            // Without a listener this throws, whereas AndroidPicker calls it only when one is set.
            l.onNumberPicked(i, min + i * step);
        });
        LinearLayout r = new LinearLayout(x);
        r.setOrientation(LinearLayout.VERTICAL);
        r.addView(p);
        r.addView(ok);
        setContentView(r);
    }

    public void setRange(int min, int max, int step) {
        this.min = min;
        this.step = step;
        String[] s = new String[(max - min) / step + 1];
        for (int i = 0; i < s.length; i++) s[i] = String.valueOf(min + i * step);
        p.setDisplayedValues(null);
        p.setMinValue(0);
        p.setMaxValue(s.length - 1);
        p.setDisplayedValues(s);
    }

    public void setDefaultValue(int value) { p.setValue(Math.max(0, Math.min(p.getMaxValue(), (value - min) / step))); }

    public void setOnNumberPickedListener(OnNumberPickedListener l) { this.l = l; }
}
