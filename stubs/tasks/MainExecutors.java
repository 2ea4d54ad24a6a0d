// GMS TaskExecutors stand-in.
package tasks;

import executors.TaskExecutor;

public final class MainExecutors {
    public static final TaskExecutor MAIN_THREAD = new TaskExecutor();
}
