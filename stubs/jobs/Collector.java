// kotlinx.coroutines ReceiveChannel stand-in: a flow collector that can be cancelled.
package jobs;

public interface Collector {
    void cancel();
}
