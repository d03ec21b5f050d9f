// Stand-in for QMUI's display helper (obfuscated name e_2, not served): dp to px.
package com.qmuiteam.qmui.g;

import android.content.Context;

public class e_2 {
    public static int a(Context c, int dp) { return Math.round(dp * c.getResources().getDisplayMetrics().density); }
}
