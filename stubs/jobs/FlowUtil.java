// kotlinx.coroutines ChannelsKt stand-in: cancels a collector.
package jobs;

public class FlowUtil {
    public static void cancel(Collector collector) {
        collector.cancel();
    }
}
