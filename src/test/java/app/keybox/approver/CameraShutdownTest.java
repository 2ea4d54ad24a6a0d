/*
 * Exercises the camera provider's shutdown through ApproverBridge type 9. The first test builds a
 * fully bound session holder and checks that cameras, observers and this provider's lifecycle
 * entries are dropped and the holder reaches SHUTDOWN. The returned future finishes only after
 * every camera's release completes. The second test covers repeated calls, an initializing holder,
 * and a missing or uninitialized one.
 */
package app.keybox.approver;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.AnimationDrawable;

import app.scanner.CameraIdFlow;

import camera.CameraState;
import camera.SessionHolder;
import cameracore.ShutdownExecutor;
import camerapipe.ActiveCamera;
import concurrent.ScanTask;
import core.ComponentHolder;
import coroutines.CoroutineJob;
import f0.w_2;
import l0.i0_2;
import session.CameraSession;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CameraShutdownTest {
    /**
     * Session holder forced into the given lifecycle state by setting p directly.
     */
    private static SessionHolder cameraX(w_2 state) {
        SessionHolder cameraX = new SessionHolder(RuntimeEnvironment.getApplication());
        cameraX.p = state;
        cameraX.worker = new AnimationDrawable();
        return cameraX;
    }

    @Test
    public void shutdownFromWorkerReleasesCamerasThenStopsCameraX() throws Exception {
        SessionHolder cameraX = cameraX(w_2.INITIALIZED);
        CameraState rotation = (CameraState) cameraX.cameraState.getValue();
        rotation.observers.add(this);
        ComponentHolder first = new ComponentHolder();
        ComponentHolder second = new ComponentHolder();
        cameraX.registry.cameras.put("0", first);
        cameraX.registry.cameras.put("1", second);
        b1.e provider = new b1.e();
        provider.f(cameraX, new ScanTask());
        androidx.lifecycle.e0_2 observer = new androidx.lifecycle.e0_2();
        first.owner().stateData().addObserver(observer);
        provider.h_2.put(first, observer);
        provider.i.add("key");
        i0_2 kept = new i0_2(new b1.e());
        cameraX.n.n.addAll(List.of(new i0_2(provider), kept, new i0_2(provider)));
        CameraIdFlow flow = cameraX.presenceController.cameraIdFlow;
        flow.started.set(true);
        CoroutineJob job = flow.job = new CoroutineJob();
        ActiveCamera active = new ActiveCamera();
        CameraSession session = new CameraSession();
        active.owner.sessionRef.set(session);
        cameraX.presenceController.activeCamera.value = active;

        AtomicReference<Throwable> failure = new AtomicReference<>();
        // The poster waits for main-thread work, so shutdown runs on its own thread while this
        // loop idles the main looper to carry out that work.
        Thread worker = new Thread(() -> {
            try {
                new ApproverBridge(9, provider).g(null);
            } catch (Throwable t) {
                failure.set(t);
            }
        });
        worker.start();
        while (worker.isAlive()) {
            shadowOf(getMainLooper()).idle();
        }
        assertNull(failure.get());
        ScanTask future = provider.d;
        // The provider keeps the holder's own shutdown future.
        assertSame(cameraX.q, future);
        assertEquals(w_2.SHUTDOWN, cameraX.p);
        // Only the entry built over another provider survives; both entries for this provider are
        // removed.
        assertEquals(List.of(kept), cameraX.n.n);
        // The camera-state and rotation observers are gone, and the provider's references, map and
        // key set are cleared.
        assertTrue(first.owner().observers.isEmpty());
        assertTrue(rotation.observers.isEmpty());
        assertNull(provider.e);
        assertNull(provider.c);
        assertTrue(provider.h_2.isEmpty() && provider.i.isEmpty());

        // The future waits for every camera: completing the first release does not finish it, and
        // completing the second does.
        first.released.complete(null);
        assertFalse(future.isDone());
        second.released.complete(null);
        assertNull(future.get(5, TimeUnit.SECONDS));
        // After that the executor is shut down, the holder's thread ends, the id-flow job is
        // cancelled and cleared, and the active camera and its session are closed.
        assertTrue(((ShutdownExecutor) cameraX.executor).service.isShutdown());
        cameraX.thread.join(5000);
        assertFalse(cameraX.thread.isAlive());
        assertTrue(job.cause != null && flow.job == null && session.closed && active.closed);
    }

    @Test
    public void repeatedInitializingAndMissingCameraX() throws Exception {
        SessionHolder cameraX = cameraX(w_2.INITIALIZED);
        b1.e provider = new b1.e();
        provider.f(cameraX, null);
        // A second shutdown of the same initialized holder returns the same future.
        new ApproverBridge(9, provider).g(null);
        ScanTask future = provider.d;
        provider.f(cameraX, null);
        new ApproverBridge(9, provider).g(null);
        assertSame(future, provider.d);
        assertNull(future.get(5, TimeUnit.SECONDS));

        provider.f(cameraX(w_2.INITIALIZING), null);
        // A holder that is still initializing makes shutdown throw.
        assertThrows(IllegalStateException.class, () -> new ApproverBridge(9, provider).g(null));

        // With no holder, or an uninitialized one, the provider still clears c, h_2 and i and ends
        // with q0.h.h as d.
        for (SessionHolder none : new SessionHolder[] {null, cameraX(w_2.UNINITIALIZED)}) {
            b1.e bare = new b1.e();
            bare.f(none, new ScanTask());
            bare.h_2.put(new ComponentHolder(), new androidx.lifecycle.e0_2());
            bare.i.add("key");
            new ApproverBridge(9, bare).g(null);
            assertSame(q0.h.h, bare.d);
            assertTrue(bare.c == null && bare.h_2.isEmpty() && bare.i.isEmpty());
        }
    }
}
