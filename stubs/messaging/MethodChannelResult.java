// Flutter engine stand-in: a method call's result.
package messaging;

public interface MethodChannelResult {
    void success(Object value);

    void error(String code, String message, Object details);

    void notImplemented();
}
