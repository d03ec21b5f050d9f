// Stand-in for PhotoView's PhotoView (not served): a plain ImageView.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    public PhotoView(Context c) { super(c); }
    public PhotoView(Context c, AttributeSet a) { super(c, a); }
}
