/*
 * Feeds hand-made frames to MultiCallback.analyzeImage and checks what becomes of each one. Kind 0
 * sends frames to a FrameCollector whose FrameBuffer keeps only settled frames. Kind 6 sends them
 * to a FrameResult that counts frames and holds the latest one. Each frame is handed over through
 * a lambda, so the tests can see when the lambda runs and what happens when it throws.
 */
package app.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.v_2;
import camera.FrameResult;
import camera.ImageInfo;
import camera.ImageProxy;
import core.AeState;
import core.AfState;
import core.AwbState;
import core.CaptureState;
import frames.FrameBuffer;
import interop.CaptureImageInfo;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FramePipelineTest {
    /**
     * A frame carries only its capture metadata and a closed flag, and closed is how the tests
     * tell a kept frame from a dropped or evicted one. AWB is always CONVERGED, so only AF and AE
     * decide whether a frame counts as settled.
     */
    static class Frame implements ImageProxy {
        final ImageInfo info;
        boolean closed;

        Frame(AfState af, AeState ae) {
            info = new CaptureImageInfo(new CaptureState(af, ae, AwbState.CONVERGED));
        }

        public ImageInfo getImageInfo() {
            return info;
        }

        public void close() {
            closed = true;
        }
    }

    @Test
    public void buffersSettledFramesOnly() {
        FrameCollector collector = new FrameCollector();
        FrameBuffer buffer = collector.frameBuffer;
        MultiCallback callback = new MultiCallback(0, collector);
        // AE is still SEARCHING, so the frame is unsettled: it must be closed at once and never
        // buffered.
        Frame unsettled = new Frame(AfState.LOCKED_FOCUSED, AeState.SEARCHING);
        callback.analyzeImage(() -> unsettled);
        assertTrue(unsettled.closed);
        assertTrue(buffer.frames.isEmpty());

        buffer.listener = new v_2();
        Frame[] settled = new Frame[4];
        for (int i = 0; i < 4; i++) {
            // Even indexes lock focus and odd ones focus passively, so both AF states must count
            // as settled.
            Frame frame = settled[i] = new Frame(i % 2 == 0 ? AfState.LOCKED_FOCUSED : AfState.PASSIVE_FOCUSED, AeState.CONVERGED);
            callback.analyzeImage(() -> frame);
        }
        // The buffer keeps the three newest frames, newest first. The fourth arrival evicts
        // settled[0] and closes it, while settled[1] stays open.
        assertEquals(List.of(settled[3], settled[2], settled[1]), List.copyOf(buffer.frames));
        assertTrue(settled[0].closed);
        assertFalse(settled[1].closed);

        // An exception from the lambda is caught and logged under the CXCP tag rather than
        // escaping analyzeImage.
        callback.analyzeImage(() -> {
            throw new IllegalStateException();
        });
        assertEquals("Failed to acquire latest image", ShadowLog.getLogsForTag("CXCP").get(0).msg);
    }

    @Test
    public void kind6CountsTheFrameBeforeHandlingIt() {
        FrameResult result = new FrameResult();
        MultiCallback callback = new MultiCallback(6, result);
        Frame first = new Frame(AfState.LOCKED_FOCUSED, AeState.CONVERGED);
        int[] countSeen = new int[1];
        callback.analyzeImage(() -> {
            // This is read inside the lambda, so a value of 1 proves the count was raised before
            // the frame was fetched.
            countSeen[0] = result.openCount;
            return first;
        });
        assertEquals(1, countSeen[0]);
        assertSame(first, result.latest);
        // A null frame still counts (openCount goes to 2), and the frame it replaces as latest is
        // closed.
        callback.analyzeImage(() -> null);
        assertEquals(2, result.openCount);
        assertTrue(first.closed);
    }
}
