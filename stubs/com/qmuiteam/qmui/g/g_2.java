// Stand-in for QMUI's keyboard helper (obfuscated name g_2, not served): hides the soft keyboard.
package com.qmuiteam.qmui.g;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class g_2 {
    public static void a(EditText e) {
        ((InputMethodManager) e.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(e.getWindowToken(), 0);
    }
}
