// Flutter engine stand-in: the reply to one method call; encodes it for the Dart side, or, around a delegate, answers success on the main thread.
package channel;

import android.os.Handler;
import android.os.Looper;

import app.keybox.approver.TaskRunnable;

import j5.JsonCodec;

import java.nio.ByteBuffer;

public class MethodChannelResult implements i5.r_2, messaging.MethodChannelResult {
    public final Object delegate;
    private final j5.e reply;

    public MethodChannelResult(j5.e reply) {
        this.reply = reply;
        this.delegate = null;
    }

    public MethodChannelResult(MethodChannelResult delegate) {
        this.reply = null;
        this.delegate = delegate;
    }

    @Override
    public void success(Object value) {
        if (delegate != null) {
            new Handler(Looper.getMainLooper()).post(new TaskRunnable(this, 18, value));
        } else {
            send(JsonCodec.INSTANCE.encodeSuccessEnvelope(value));
        }
    }

    @Override
    public void error(String code, String message, Object details) {
        if (delegate != null) {
            ((MethodChannelResult) delegate).error(code, message, details);
        } else {
            send(JsonCodec.INSTANCE.encodeErrorEnvelope(code, message, details));
        }
    }

    @Override
    public void notImplemented() {
        if (delegate != null) {
            ((MethodChannelResult) delegate).notImplemented();
        } else {
            send(null);
        }
    }

    private void send(ByteBuffer message) {
        reply.a(message);
    }

    @Override
    public void a(String code, String message, Object details) {
        error(code, message, details);
    }

    @Override
    public void b() {
        notImplemented();
    }

    @Override
    public void d(Object value) {
        success(value);
    }
}
