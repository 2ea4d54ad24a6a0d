// Camera configuration stand-in.
package configs;

public interface CameraSettings {
}
