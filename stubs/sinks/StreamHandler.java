// Flutter engine stand-in: an event channel's stream handler.
package sinks;

public interface StreamHandler {
    void onListen(Object arguments, EventSink sink);

    void onCancel(Object arguments);
}
