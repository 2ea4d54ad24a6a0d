// Camera configuration factory stand-in: builds component `id` from the settings.
package configs;

public interface SettingsCallback {
    Object create(int id, CameraSettings settings);
}
