// Flutter engine stand-in: a method call handler.
package channels;

public interface MethodHandler {
    void onMethodCall(actions.Invocation call, messaging.MethodChannelResult result);
}
