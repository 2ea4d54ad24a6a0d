// CameraX ImageProxy stand-in: closed when its future fails.
package f0;

public interface e1_2 extends AutoCloseable {}
