// CameraX Threads stand-in: the main-thread check.
package support;

import android.os.Looper;

public class MainThreadGuard {
    public static void assertMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Not in application's main thread");
        }
    }
}
