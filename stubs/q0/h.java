// CameraX Futures stand-in: the already completed null future.
package q0;

public final class h {
    public static final concurrent.ScanTask h = async.ImmediateFutures.NULL_FUTURE;
}
