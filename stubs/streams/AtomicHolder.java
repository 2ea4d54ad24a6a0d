// Flutter engine stand-in: an event channel's handler of listen and cancel; holds the active sink.
package streams;

import app.keybox.approver.ChannelCall;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

import sinks.ChannelEndpoint;
import sinks.EventSink;
import sinks.StreamHandler;

public final class AtomicHolder implements j5.d_2 {
    public final AtomicReference<EventSink> activeSink = new AtomicReference<>();
    public final ChannelEndpoint channel;
    private final StreamHandler handler;

    public AtomicHolder(ChannelEndpoint channel, StreamHandler handler) {
        this.channel = channel;
        this.handler = handler;
    }

    @Override
    public void a(ByteBuffer message, j5.e reply) {
        ChannelCall call = channel.codec.decodeMethodCall(message);
        boolean listen = "listen".equals(call.method);
        if (!listen && !"cancel".equals(call.method)) {
            reply.a(null);
            return;
        }
        EventSink sink = listen ? new EventSink(this) : null;
        EventSink old = activeSink.getAndSet(sink);
        if (old != null) {
            old.ended.set(true);
            handler.onCancel(call.arguments);
        }
        if (listen) {
            handler.onListen(call.arguments, sink);
        }
        // A cancel with no active stream replies success here, while Flutter's event channel
        // replies with an error.
        reply.a(channel.codec.encodeSuccessEnvelope(null));
    }
}
