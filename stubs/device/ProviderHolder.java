// CameraX camera provider stand-in: owns the observer registry.
package device;

import registry.ObserverRegistry;

public class ProviderHolder {
    public final ObserverRegistry registry = new ObserverRegistry();
}
