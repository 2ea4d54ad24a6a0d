// CameraX Threads stand-in: main-thread check.
package b4;

import android.os.Looper;

public final class y9 {
    public static boolean b() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
