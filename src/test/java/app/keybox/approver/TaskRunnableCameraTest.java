/*
 * Checks TaskRunnable opcodes on camera-related targets: 9 removes registry entries by key, 13
 * terminates a counted surface, 5 releases one or two releasables, and an unknown opcode runs a
 * runnable with a thread flag set.
 */
package app.keybox.approver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import cameracore.Releasable;
import cameracore.UseCaseKey;
import device.CountedSurface;
import device.ProviderHolder;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import threading.ThreadGuard;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnableCameraTest {
    @Test
    public void opcode9RemovesEntriesWithMatchingKeyNames() {
        ProviderHolder holder = new ProviderHolder();
        Map<UseCaseKey, Object> entries = holder.registry.entries;
        UseCaseKey analysis = new UseCaseKey("analysis");
        entries.put(new UseCaseKey("preview"), 1);
        entries.put(new UseCaseKey("preview"), 2);
        entries.put(analysis, 3);
        // The keys to remove are new UseCaseKey objects, so the match cannot rest on identity with
        // the stored keys.
        new TaskRunnable(holder, 9, Set.of(new UseCaseKey("preview"))).run();
        assertEquals(Set.of(analysis), entries.keySet());
    }

    @Test
    public void opcode13LogsCleanTerminationAndThrowsOnFailure() {
        // The counter starts at 1; a completed termination future brings it to 0 and logs under
        // DeferrableSurface, while a failed one makes run throw.
        CountedSurface.useCounter.set(1);
        new TaskRunnable(new CountedSurface(CompletableFuture.completedFuture(null)), 13, "trace").run();
        assertEquals(0, CountedSurface.useCounter.get());
        assertEquals(true, ShadowLog.getLogsForTag("DeferrableSurface").get(0).msg.startsWith("Surface terminated"));
        CountedSurface failed = new CountedSurface(CompletableFuture.failedFuture(new Exception()));
        assertThrows(IllegalArgumentException.class, new TaskRunnable(failed, 13, "trace")::run);
    }

    @Test
    public void opcode5ReleasesTheSecondOnlyWhenPresent() {
        int[] released = new int[1];
        Releasable releasable = () -> released[0]++;
        // The first run counts 2 because target and argument are the same object; the second, with
        // null, releases only the target, for 3 in all.
        new TaskRunnable(releasable, 5, releasable).run();
        new TaskRunnable(releasable, 5, null).run();
        assertEquals(3, released[0]);
    }

    @Test
    public void defaultOpcodeSetsTheFlagOnlyWhileRunning() {
        ThreadGuard guard = new ThreadGuard();
        Object[] seen = new Object[1];
        // The flag reads true inside the runnable and is null afterwards, also when the runnable
        // throws, and the exception passes through unchanged.
        new TaskRunnable(guard, 99, (Runnable) () -> seen[0] = guard.flag.get()).run();
        assertEquals(Boolean.TRUE, seen[0]);
        assertNull(guard.flag.get());
        Runnable failing = () -> {
            throw new IllegalStateException();
        };
        assertThrows(IllegalStateException.class, new TaskRunnable(guard, -1, failing)::run);
        assertNull(guard.flag.get());
    }
}
