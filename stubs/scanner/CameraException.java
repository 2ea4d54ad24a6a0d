// Flutter scanner plugin stand-in: the camera failed to open.
package scanner;

public final class CameraException extends Exception {
    public CameraException(String message) {
        super(message);
    }
}
