// Kotlin StringsKt stand-in: startsWith.
package o6;

public class h {
    public static boolean f(String s, String prefix, boolean ignoreCase) {
        return s.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }
}
