// CameraX CallbackToFutureAdapter stand-in: hands on to support.FutureAdapter.
package b4;

public final class r0_2 {
    public static concurrent.ScanTask a(futures.CompleterResolver resolver) {
        return support.FutureAdapter.getFuture(resolver);
    }
}
