/*
 * Wraps one Dart method call and reads named arguments the same way, whether they arrived as a
 * JSON object or as a map.
 */
package app.keybox.approver;

import android.widget.EditText;

import org.json.JSONObject;

import java.util.Map;

/** A method call from the Dart side; its arguments are a JSON object or a map of named values. */
public class ChannelCall extends actions.Invocation {
    public ChannelCall(String method, Object arguments) {
        super(method, arguments);
    }

    /** Type 2 of ApproverBridge keeps the edit text as its target. */
    public ChannelCall(EditText text) {
        super(null, text);
    }

    /**
     * Returns null for a missing key, for a JSON null, and for arguments that are neither a
     * JSONObject nor a Map, including null arguments; for example, "alias" in {"alias": null}
     * gives null, not JSONObject.NULL.
     */
    public Object argument(String key) {
        if (arguments instanceof JSONObject) {
            Object value = ((JSONObject) arguments).opt(key);
            return value == JSONObject.NULL ? null : value;
        }
        return arguments instanceof Map ? ((Map) arguments).get(key) : null;
    }
}
