// CameraX CameraRepository stand-in: the cameras by id, released together on deinit.
package core;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ListenerRegistry {
    public final Object lock = new Object();
    public final Map<String, ComponentHolder> cameras = new HashMap<>();
    public final Set<ComponentHolder> releasing = new HashSet<>();
    public futures.ResultSink deinitCompleter;
    public concurrent.ScanTask deinitFuture;
}
