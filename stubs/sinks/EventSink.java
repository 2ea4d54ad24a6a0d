// Flutter engine stand-in: the sink of one listening; sends events while it is the active one.
package sinks;

import java.util.concurrent.atomic.AtomicBoolean;

import streams.AtomicHolder;

public final class EventSink {
    public final AtomicHolder holder;
    public final AtomicBoolean ended = new AtomicBoolean();

    public EventSink(AtomicHolder holder) {
        this.holder = holder;
    }

    public void success(Object event) {
        if (!ended.get() && holder.activeSink.get() == this) {
            ChannelEndpoint channel = holder.channel;
            channel.messenger.send(channel.name, channel.codec.encodeSuccessEnvelope(event));
        }
    }
}
