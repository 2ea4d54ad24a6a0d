/*
 * Checks each Helpers method on its own: size arithmetic for tagged fields, closing an
 * AutoCloseable, failing a ScanTask with a message, the null check, and adding a surface spec to a
 * group.
 */
package app.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import concurrent.ScanTask;

import core.SurfaceGroup;
import core.SurfaceSize;
import core.SurfaceType;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;

import scanner.CameraException;

public class HelpersTest {
    @Test
    public void computeSizeAddsTheTagSize() {
        // Field 15 has the tag 120 (one byte); field 16 has the tag 128 (two bytes).
        assertEquals(1 + 5, Helpers.computeSize3(15, 2, 3));
        assertEquals(2 + 5, Helpers.computeSize3(16, 2, 3));
        // computeSize4 adds all three sizes, 1 + 2 + 3 = 6. Field 2047 times 8 is 16376, which
        // fits a two-byte varint, while 2048 gives 16384 = 2^14 and needs a third byte.
        assertEquals(2 + 6, Helpers.computeSize4(2047, 1, 2, 3));
        assertEquals(3 + 6, Helpers.computeSize4(2048, 1, 2, 3));
    }

    @Test
    public void closeResourceClosesAnAutoCloseable() throws Exception {
        AtomicBoolean closed = new AtomicBoolean();
        // The lambda is the AutoCloseable itself, so its close flips the flag.
        Helpers.closeResource(() -> closed.set(true));
        assertTrue(closed.get());
    }

    @Test
    public void postMessageFailsTheFuture() throws Exception {
        ScanTask task = new ScanTask();
        // This completes the task exceptionally, so get wraps the CameraException, which carries
        // the posted text as its message, in an ExecutionException.
        Helpers.postMessage("no camera", task);
        try {
            task.get();
        } catch (ExecutionException e) {
            assertTrue(e.getCause() instanceof CameraException);
            assertEquals("no camera", e.getCause().getMessage());
            return;
        }
        throw new AssertionError("the future succeeded");
    }

    @Test
    public void ensureNotNullFailsOnlyForNull() {
        Helpers.ensureNotNull("value");
        try {
            // Only null may throw, and it must throw IllegalStateException specifically; any other
            // exception escapes and fails the test.
            Helpers.ensureNotNull(null);
        } catch (IllegalStateException expected) {
            return;
        }
        throw new AssertionError("null passed");
    }

    @Test
    public void addAndReturnBuilderListsTheGroupThatGotTheSpec() {
        ArrayList list = new ArrayList();
        SurfaceGroup group = new SurfaceGroup();
        // The spec goes to the first group, and that same object is the one appended to the list;
        // the second group is not what gets listed.
        Helpers.addAndReturnBuilder(SurfaceType.YUV, SurfaceSize.PREVIEW, group, list, new SurfaceGroup());
        assertEquals(1, list.size());
        assertSame(group, list.get(0));
        assertEquals(SurfaceType.YUV, group.specs.get(0).type);
    }
}
