// CameraX observable host stand-in: the owner of a session's observers.
package cameracore;

public class ObserverHost {
}
