// Stand-in for ButterKnife's obfuscated typed view lookup `b.c.c`, handing on to Utils.c.
package butterknife.b;

import android.view.View;
import butterknife.internal.Utils;

public final class c {
    public static <T> T c(View source, int id, String who, Class<T> cls) {
        return Utils.c(source, id, who, cls);
    }
}
