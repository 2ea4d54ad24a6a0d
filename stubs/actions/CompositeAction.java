// Dagger SwitchingProvider stand-in: builds component `id` from camera settings through a callback.
package actions;

import configs.CameraSettings;
import configs.SettingsCallback;

public class CompositeAction implements javax.inject.Provider {
    public final int id;
    public final CameraSettings settings;
    public final SettingsCallback callback;

    public CompositeAction(int id, int kind, CameraSettings settings, SettingsCallback callback) {
        this.id = id;
        this.settings = settings;
        this.callback = callback;
    }

    @Override
    public Object get() {
        return callback.create(id, settings);
    }
}
