// Stand-in for Kotlin's DefaultConstructorMarker (obfuscated as f.d0.d.g_2).
package f.d0.d;

public final class g_2 {
}
