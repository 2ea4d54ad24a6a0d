// Guava CallbackToFutureAdapter stand-in: a future completed through the sink handed to the resolver.
package support;

import concurrent.ScanTask;

import futures.CompleterResolver;

public final class FutureAdapter {
    public static ScanTask getFuture(CompleterResolver resolver) {
        ScanTask future = new ScanTask();
        try {
            resolver.attachCompleter(future);
        } catch (Exception e) {
            future.completeExceptionally(e);
        }
        return future;
    }
}
