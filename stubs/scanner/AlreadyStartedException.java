// Flutter scanner plugin stand-in: start was called while the camera is bound.
package scanner;

public final class AlreadyStartedException extends Exception {
}
