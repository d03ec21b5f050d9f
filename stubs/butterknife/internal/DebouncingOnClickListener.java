// Stand-in for ButterKnife's DebouncingOnClickListener: one click per main-loop pass across all such listeners.
package butterknife.internal;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public abstract class DebouncingOnClickListener implements View.OnClickListener {
    private static boolean enabled = true;
    private static final Runnable ENABLE = () -> enabled = true;

    @Override
    public final void onClick(View v) {
        if (enabled) {
            enabled = false;
            new Handler(Looper.getMainLooper()).post(ENABLE);
            doClick(v);
        }
    }

    public abstract void doClick(View v);
}
