// Flutter engine stand-in: the binary messenger.
package j5;

import java.nio.ByteBuffer;

public interface f_2 {
    void d(String channel, d_2 handler);

    void j(String channel, ByteBuffer message);

    void h(String channel, ByteBuffer message, e reply);
}
