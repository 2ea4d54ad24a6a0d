// CameraX stand-in: a camera resource closed when its future fails.
package f0;

public interface r0_2 extends AutoCloseable {}
