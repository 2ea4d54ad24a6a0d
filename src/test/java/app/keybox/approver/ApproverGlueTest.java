/*
 * Tests three unrelated ApproverBridge roles chosen by type number: image decoding, latch and
 * success callbacks, and sending and receiving through the binary messenger.
 */
package app.keybox.approver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApproverGlueTest {
    private static ByteBuffer bytes(String s) {
        return ByteBuffer.wrap(s.getBytes(StandardCharsets.UTF_8));
    }

    private static String text(ByteBuffer b) {
        return StandardCharsets.UTF_8.decode(b).toString();
    }

    @Test
    public void decodesAPng() {
        Bitmap source = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        source.compress(Bitmap.CompressFormat.PNG, 100, png);
        // A lossless PNG of a red 3 by 2 bitmap must come back with the same size and a red corner
        // pixel at (2, 1).
        Bitmap decoded = new ApproverBridge(0).decodeImage(ByteBuffer.wrap(png.toByteArray()), null);
        assertEquals(3, decoded.getWidth());
        assertEquals(2, decoded.getHeight());
        assertEquals(Color.RED, decoded.getPixel(2, 1));
    }

    @Test
    public void latchAndSuccessRoles() {
        // Type 28 holds a latch that a value, f or a failure each count down to zero.
        ApproverBridge[] waiters = {new ApproverBridge(28), new ApproverBridge(28), new ApproverBridge(28)};
        waiters[0].a("done");
        waiters[1].f();
        waiters[2].onFailure(new Exception("failed"));
        for (ApproverBridge waiter : waiters) {
            assertEquals(0, ((CountDownLatch) waiter.target).getCount());
        }
        boolean[] ran = {false};
        // Type 21 runs its callback when a is called; type 27 passes a on to the wrapped bridge,
        // which completes the source's task.
        new ApproverBridge(21, (v0.g_2) () -> ran[0] = true).a(null);
        assertTrue(ran[0]);
        g4.k_2 source = new g4.k_2();
        new ApproverBridge(27, new ApproverBridge(0, source)).a(null);
        assertTrue(source.a.isDone());
    }

    @Test
    public void messageRoundTripThroughTheMessenger() {
        ApproverBridge messenger = new ApproverBridge(0, new a5.f_2());
        List<String> received = new ArrayList<>();
        // The handler records each message and replies with "re: " followed by the text.
        messenger.d("echo", (message, reply) -> {
            received.add(text(message));
            reply.a(bytes("re: " + received.get(received.size() - 1)));
        });
        String[] answer = new String[1];
        // h sends with a reply callback and j without one; both reach the handler in order, and
        // the reply lands before h returns, so answer can be asserted at once.
        messenger.h("echo", bytes("hi"), r -> answer[0] = text(r));
        messenger.j("echo", bytes("bye"));
        assertEquals("re: hi", answer[0]);
        assertEquals(List.of("hi", "bye"), received);
    }
}
