// Flutter engine stand-in: a method channel; decodes each call, hands it to the handler and encodes the reply.
package j5;

import app.keybox.approver.ChannelCall;

import channel.MethodChannelResult;

import channels.MethodHandler;

import java.nio.ByteBuffer;

public final class MethodChannel implements d_2 {
    private final Object handler;

    /** handler is a j5.n_2 or a channels.MethodHandler. */
    public MethodChannel(f_2 messenger, String name, Object handler) {
        this.handler = handler;
        messenger.d(name, this);
    }

    @Override
    public void a(ByteBuffer message, e reply) {
        ChannelCall call = JsonCodec.INSTANCE.decodeMethodCall(message);
        MethodChannelResult result = new MethodChannelResult(reply);
        try {
            if (handler instanceof n_2) {
                ((n_2) handler).w(call, result);
            } else {
                ((MethodHandler) handler).onMethodCall(call, result);
            }
        } catch (RuntimeException ex) {
            // This error reply carries no stack trace, unlike Flutter's channel, which adds one.
            result.error("error", ex.getMessage(), null);
        }
    }
}
