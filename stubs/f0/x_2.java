// CameraX stand-in: its init state under lock b, retry handler, listener entries and shutdown future.
package f0;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class x_2 {
    /** Minimum log levels held by live CameraX instances. */
    public static final List<Integer> logLevels = new ArrayList<>();
    public final l0.j0_2 n = new l0.j0_2();
    public final Object b = new Object();
    public final Handler e_2 = new Handler(Looper.getMainLooper());
    public w_2 p = w_2.UNINITIALIZED;
    public concurrent.ScanTask q;
    public Integer r;

    /** Gives back one hold on a minimum log level. */
    public static void a(Integer level) {
        synchronized (logLevels) {
            logLevels.remove(level);
        }
    }
}
