// Flutter engine stand-in: an event channel (messenger, name, codec).
package sinks;

import j5.JsonCodec;

import streams.AtomicHolder;

public final class ChannelEndpoint {
    public final a5.f_2 messenger;
    public final String name;
    public final JsonCodec codec;

    public ChannelEndpoint(a5.f_2 messenger, String name, JsonCodec codec) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    /**
     * Wraps even a null handler, whereas Flutter's EventChannel unregisters the channel when given
     * null.
     */
    public void setStreamHandler(StreamHandler handler) {
        messenger.b(name, new AtomicHolder(this, handler));
    }
}
