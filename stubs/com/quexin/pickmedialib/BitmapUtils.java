// Stand-in for pickmedialib's BitmapUtils: transform() scales a bitmap to the display width, keeping its aspect ratio.
package com.quexin.pickmedialib;

import android.content.Context;
import android.graphics.Bitmap;

public final class BitmapUtils {
    public static Bitmap transform(Context c, Bitmap b) {
        int w = c.getResources().getDisplayMetrics().widthPixels;
        return Bitmap.createScaledBitmap(b, w, Math.max(1, Math.round((float) b.getHeight() * w / b.getWidth())), true);
    }
}
