// Flutter scanner plugin stand-in: the device has no camera to bind, or none is bound.
package scanner;

public final class NoCameraException extends Exception {
}
