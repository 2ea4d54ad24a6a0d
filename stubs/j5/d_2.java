// Flutter engine stand-in: a binary message handler.
package j5;

import java.nio.ByteBuffer;

public interface d_2 {
    void a(ByteBuffer message, e reply);
}
