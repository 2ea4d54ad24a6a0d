// Kotlin coroutines stand-in: a pair of channels, each with its flow collector.
package lang;

public class ChannelPair {
    public Object collector;
}
