// Kotlin Function1 stand-in: receives an error message.
package handlers;

public interface ErrorCallback {
    void invoke(String message);
}
