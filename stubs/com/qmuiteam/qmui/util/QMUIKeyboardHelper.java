// Stand-in for QMUI's QMUIKeyboardHelper (the served one needs appcompat and Material Components): hides the soft keyboard.
package com.qmuiteam.qmui.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.view.View;

public class QMUIKeyboardHelper {
    public static void hideKeyboard(View e) {
        ((InputMethodManager) e.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(e.getWindowToken(), 0);
    }
}
