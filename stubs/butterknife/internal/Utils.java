// Stand-in for ButterKnife's internal Utils: required-view lookup and typed lookup used by *_ViewBinding.
package butterknife.internal;

import android.view.View;

public final class Utils {
    public static View findRequiredView(View source, int id, String who) {
        View v = source.findViewById(id);
        if (v == null) throw new IllegalStateException("Required view with ID " + id + " for " + who + " was not found");
        return v;
    }

    public static <T> T c(View source, int id, String who, Class<T> cls) {
        View v = findRequiredView(source, id, who);
        try {
            return cls.cast(v);
        } catch (ClassCastException e) {
            throw new IllegalStateException("View " + who + " with ID " + id + " was of the wrong type", e);
        }
    }
}
