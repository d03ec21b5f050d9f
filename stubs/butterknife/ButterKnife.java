// Stand-in for ButterKnife's entry point: runs the target's <Class>_ViewBinding(target, source) constructor.
package butterknife;

import android.app.Activity;
import android.view.View;
import java.lang.reflect.InvocationTargetException;

public final class ButterKnife {
    public static Unbinder bind(Activity target) {
        return bind(target, target.getWindow().getDecorView());
    }

    public static Unbinder bind(Object target, View source) {
        Class<?> c = target.getClass();
        try {
            return (Unbinder) Class.forName(c.getName() + "_ViewBinding", true, c.getClassLoader())
                    .getConstructor(c, View.class).newInstance(target, source);
        } catch (ClassNotFoundException e) {
            return () -> { };
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException r ? r : new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
