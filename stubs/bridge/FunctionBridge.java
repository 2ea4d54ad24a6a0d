// Kotlin lambda stand-in: kind 4 completes a sink when a job completes; other kinds give a done future of the value.
package bridge;

import concurrent.ScanTask;

import futures.ResultSink;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FunctionBridge implements Function1 {
    public final int kind;
    public final Object target;

    public FunctionBridge(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke(Object value) {
        if (kind != 4) {
            ScanTask task = new ScanTask();
            task.complete(value);
            return task;
        }
        ResultSink sink = (ResultSink) target;
        if (value == null) {
            sink.complete(null);
        } else if (value instanceof CancellationException) {
            ((Future) sink).cancel(false);
        } else {
            sink.completeExceptionally((Throwable) value);
        }
        return Unit.INSTANCE;
    }
}
