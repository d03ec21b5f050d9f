// Stand-in for QMUI's QMUIDisplayHelper (the served one needs appcompat and Material Components): dp to px.
package com.qmuiteam.qmui.util;

import android.content.Context;

public class QMUIDisplayHelper {
    public static int dp2px(Context c, int dp) { return Math.round(dp * c.getResources().getDisplayMetrics().density); }
}
