// Guava Futures stand-in: an already completed future.
package async;

import concurrent.ScanTask;

public final class ImmediateFutures {
    public static final ScanTask NULL_FUTURE = new ScanTask();

    static {
        NULL_FUTURE.complete(null);
    }
}
