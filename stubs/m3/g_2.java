// datatransport stand-in: a clock; kind 22 reads wall time, 21 monotonic time (ms).
package m3;

import android.os.SystemClock;

public class g_2 {
    public final int kind;

    public g_2(int kind) {
        this.kind = kind;
    }

    public long e() {
        return kind == 22 ? System.currentTimeMillis() : SystemClock.elapsedRealtime();
    }
}
