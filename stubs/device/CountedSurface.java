// CameraX DeferrableSurface stand-in: a use-counted surface with a termination future.
package device;

import android.util.Log;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

public class CountedSurface {
    public static final AtomicInteger useCounter = new AtomicInteger();
    public static final AtomicInteger surfaceCounter = new AtomicInteger();
    public final Object lock = new Object();
    public final Future<?> future;
    public boolean closed;
    public int useCount;

    public CountedSurface(Future<?> future) {
        this.future = future;
    }

    public void log(int used, int total, String message) {
        Log.d("DeferrableSurface", message + "[total_surfaces=" + total + ", used_surfaces=" + used + "](" + this + ")");
    }
}
