// Flutter barcode scanner plugin stand-in: the scanner's event stream handler; holds the sink while the Dart side listens.
package registration;

import sinks.EventSink;
import sinks.StreamHandler;

public final class ScannerRegistration implements StreamHandler {
    public EventSink sink;

    @Override
    public void onListen(Object arguments, EventSink sink) {
        this.sink = sink;
    }

    @Override
    public void onCancel(Object arguments) {
        sink = null;
    }
}
