// CameraX stand-in: an action run when a future succeeds.
package v0;

public interface g_2 extends Runnable {}
