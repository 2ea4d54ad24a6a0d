// Camera-pipe camera state event stand-in.
package camerapipe;

public class CameraEvent {
}
