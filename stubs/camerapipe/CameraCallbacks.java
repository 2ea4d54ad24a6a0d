// Camera-pipe camera state listener stand-in.
package camerapipe;

public interface CameraCallbacks {
    void dispatch(CameraEvent event);
}
