// Guava Preconditions stand-in: checkState.
package b4;

public final class ra {
    public static void e(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}
