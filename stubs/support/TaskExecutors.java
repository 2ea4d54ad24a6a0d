// Guava MoreExecutors stand-in: runs each task on the calling thread.
package support;

import java.util.concurrent.Executor;

public final class TaskExecutors {
    public static Executor directExecutor() {
        return Runnable::run;
    }
}
