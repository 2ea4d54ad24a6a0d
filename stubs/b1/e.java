// CameraX ProcessCameraProvider stand-in: the provider, its CameraX and the cameras it has bound.
package b1;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class e {
    public final Object a = new Object();
    public Object c;
    public concurrent.ScanTask d;
    public f0.x_2 e;
    /** Bound cameras, each with the observer the provider put on its owner's state. */
    public final Map<core.ComponentHolder, androidx.lifecycle.e0_2> h_2 = new HashMap<>();
    public final Set<Object> i = new HashSet<>();

    /** Attaches CameraX and its initialize future. */
    public void f(f0.x_2 cameraX, Object initFuture) {
        e = cameraX;
        c = initFuture;
    }
}
