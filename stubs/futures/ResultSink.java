// Guava CallbackToFutureAdapter.Completer stand-in: completes the future it belongs to.
package futures;

public interface ResultSink extends coroutines.JobCompleter {
    boolean complete(Object value);
}
