// Camera-pipe FrameInfo stand-in: a completed capture's result.
package cameracore;

public class FrameResult {
}
