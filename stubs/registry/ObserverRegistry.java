// CameraX use case observer registry stand-in.
package registry;

import cameracore.UseCaseKey;
import java.util.HashMap;
import java.util.Map;

public class ObserverRegistry {
    public final Object lock = new Object();
    public final Map<UseCaseKey, Object> entries = new HashMap<>();
}
