// kotlinx.coroutines CompletableDeferred stand-in: completes a future with an error.
package coroutines;

public interface JobCompleter {
    boolean completeExceptionally(Throwable error);
}
