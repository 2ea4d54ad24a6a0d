// AndroidX Preconditions stand-in: the argument and state checks that throw.
package androidx.lifecycle;

public class v_2 {
    public static void o(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void l() {
        throw new IllegalArgumentException();
    }

    public static void c() {
        throw new IllegalStateException();
    }
}
