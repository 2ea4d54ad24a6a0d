// CameraX InternalInitState stand-in: CameraX's init state.
package f0;

public enum w_2 {
    UNINITIALIZED, INITIALIZING, INITIALIZING_ERROR, INITIALIZED, SHUTDOWN
}
