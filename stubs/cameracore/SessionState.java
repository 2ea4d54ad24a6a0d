// CameraX session state stand-in: names its observer host.
package cameracore;

public class SessionState {
    public Object host;
}
