// GMS Tasks stand-in: a task that is done when made; each listener runs on its executor. It is never canceled.
package tasks;

import executors.TaskExecutor;

public final class TaskImpl extends PendingTask {
    public final Object result;
    public final Exception error;

    public TaskImpl(Object result, Exception error) {
        this.result = result;
        this.error = error;
    }

    public TaskImpl addOnSuccessListener(TaskExecutor executor, SuccessListener listener) {
        if (error == null) {
            executor.execute(() -> listener.accept(result));
        }
        return this;
    }

    public TaskImpl addOnFailureListener(TaskExecutor executor, FailureListener listener) {
        if (error != null) {
            executor.execute(() -> listener.onFailure(error));
        }
        return this;
    }

    public TaskImpl addOnCompleteListener(TaskExecutor executor, CompleteListener listener) {
        executor.execute(() -> listener.onComplete(this));
        return this;
    }

    public TaskImpl addOnCanceledListener(TaskExecutor executor, Runnable listener) {
        return this;
    }
}
