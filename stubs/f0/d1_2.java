// CameraX ImageProxy.PlaneProxy stand-in: row stride, pixel stride and buffer of a plane.
package f0;

import java.nio.ByteBuffer;

public interface d1_2 {
    int b();

    int c();

    ByteBuffer e();
}
