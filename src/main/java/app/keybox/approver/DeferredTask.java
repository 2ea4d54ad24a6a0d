/*
 * Steps through the provider's map of bound cameras to their observers and runs one TaskRunnable
 * with opcode 10 per entry, on the calling thread.
 */
package app.keybox.approver;

import java.util.Map;

import androidx.lifecycle.e0_2;

import core.ComponentHolder;

/** A camera provider's main-thread step; kind 7, before teardown, unbinds the provider's cameras. */
public final class DeferredTask implements BlockingTask {
    public final int kind;
    public final b1.e provider;

    public DeferredTask(int kind, b1.e provider) {
        this.kind = kind;
        this.provider = provider;
    }

    @Override
    public void run() {
        // Each bound camera's state stops being observed by the provider (TaskRunnable 10).
        for (Map.Entry<ComponentHolder, e0_2> bound : provider.h_2.entrySet()) {
            // The camera holder becomes the runnable's target and its observer the third argument.
            new TaskRunnable(bound.getKey(), 10, bound.getValue()).run();
        }
    }
}
