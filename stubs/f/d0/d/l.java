// Stand-in for Kotlin's Intrinsics (obfuscated as f.d0.d.l): null checks on parameters.
package f.d0.d;

public final class l {
    public static void e(Object value, String name) {
        if (value == null) throw new NullPointerException(name + " must not be null");
    }
}
