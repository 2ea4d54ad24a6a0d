// kotlinx.coroutines Job stand-in: cancelled once; its completion handlers then get the cause.
package coroutines;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

import kotlin.jvm.functions.Function1;

public class CoroutineJob {
    public final List<Function1> handlers = new ArrayList<>();
    public Throwable cause;

    public void cancel(Object reason) {
        synchronized (this) {
            if (cause != null) {
                return;
            }
            cause = reason != null ? (Throwable) reason : new CancellationException("Job was cancelled");
        }
        for (Function1 handler : handlers) {
            handler.invoke(cause);
        }
    }

    /**
     * Handlers run only on cancel here; a kotlinx Job also runs them, with null, on normal
     * completion.
     */
    public void invokeOnCompletion(Function1 handler) {
        synchronized (this) {
            if (cause == null) {
                handlers.add(handler);
                return;
            }
        }
        handler.invoke(cause);
    }
}
