// CameraX stand-in with what its shutdown stops: worker, rotation state, camera repository, executor, thread.
package camera;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.os.HandlerThread;

import java.util.concurrent.Executor;

import kotlin.Lazy;
import kotlin.LazyKt;

public class SessionHolder extends f0.x_2 {
    public Animatable worker;
    public final Lazy cameraState;
    public final core.ListenerRegistry registry = new core.ListenerRegistry();
    public final app.scanner.PipePresenceController presenceController = new app.scanner.PipePresenceController();
    public final HandlerThread thread = new HandlerThread("CameraX-scheduler");
    public final Executor executor = new cameracore.ShutdownExecutor();

    public SessionHolder(Context context) {
        cameraState = LazyKt.lazy(() -> new CameraState(context));
        thread.start();
    }
}
