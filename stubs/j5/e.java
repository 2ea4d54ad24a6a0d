// Flutter engine stand-in: a binary reply; null when there is no answer.
package j5;

import java.nio.ByteBuffer;

public interface e {
    void a(ByteBuffer reply);
}
