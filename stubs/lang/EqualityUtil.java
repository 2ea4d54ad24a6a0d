// Kotlin Intrinsics.areEqual stand-in: null-safe equality.
package lang;

public final class EqualityUtil {
    public static boolean isEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
