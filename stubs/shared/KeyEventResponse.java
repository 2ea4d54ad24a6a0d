// Flutter KeyEventChannel.EventResponseHandler stand-in: told whether the framework handled the key.
package shared;

public interface KeyEventResponse {
    void complete(boolean handled);
}
