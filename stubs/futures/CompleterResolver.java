// Guava CallbackToFutureAdapter.Resolver stand-in: attaches the completer and returns the future's label.
package futures;

public interface CompleterResolver {
    Object attachCompleter(ResultSink sink) throws Exception;
}
