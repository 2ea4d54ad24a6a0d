// AndroidX ContextCompat stand-in: the main-thread executor.
package b4;

import android.content.Context;

import java.util.concurrent.Executor;

public class y0_2 {
    public static Executor b(Context context) {
        // This always calls Context.getMainExecutor, which needs API 28, whereas ContextCompat
        // falls back to a main-Handler executor on older versions.
        return context.getMainExecutor();
    }
}
