// Stand-in for Kotlin's Intrinsics (obfuscated f9.Intrinsics).
package f9;

public class Intrinsics {
    /** checkNotNullExpressionValue */
    public static void m(Object value, String expression) {
        if (value == null) throw new NullPointerException(expression + " must not be null");
    }

    /** checkNotNullParameter */
    public static void n(Object value, String name) {
        if (value == null) throw new NullPointerException("Parameter specified as non-null is null: " + name);
    }

    /** throwUninitializedPropertyAccessException */
    public static void C0(String name) {
        throw new IllegalStateException("lateinit property " + name + " has not been initialized");
    }
}
