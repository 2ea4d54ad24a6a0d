// Flutter engine stand-in: the JSON method codec (method call {method, args}, success [result], error [code, message, details]).
package j5;

import app.keybox.approver.ChannelCall;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class JsonCodec {
    public static final JsonCodec INSTANCE = new JsonCodec();

    public ByteBuffer encodeMethodCall(String method, Object args) {
        try {
            return encode(new JSONObject().put("method", method).put("args", JSONObject.wrap(args)));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public ChannelCall decodeMethodCall(ByteBuffer message) {
        JSONObject call = (JSONObject) decode(message);
        Object args = call.opt("args");
        // A missing method becomes an empty name here, and non-object JSON a ClassCastException;
        // Flutter's codec throws IllegalArgumentException for both.
        return new ChannelCall(call.optString("method"), args == JSONObject.NULL ? null : args);
    }

    public ByteBuffer encodeSuccessEnvelope(Object result) {
        return encode(new JSONArray().put(JSONObject.wrap(result)));
    }

    public ByteBuffer encodeErrorEnvelope(String code, String message, Object details) {
        return encode(new JSONArray().put(code).put(JSONObject.wrap(message)).put(JSONObject.wrap(details)));
    }

    /** Decodes JSON bytes into org.json values; null for no message. */
    public Object decode(ByteBuffer message) {
        if (message == null) {
            return null;
        }
        byte[] bytes = new byte[message.remaining()];
        message.duplicate().get(bytes);
        try {
            return new JSONTokener(new String(bytes, StandardCharsets.UTF_8)).nextValue();
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static ByteBuffer encode(Object json) {
        return ByteBuffer.wrap(json.toString().getBytes(StandardCharsets.UTF_8));
    }
}
