// Camera-pipe request listener stand-in: told of requests and their results.
package device;

import cameracore.FrameResult;
import requests.Request;

public interface CameraCallback {
    void handle(Request request);

    void handle(FrameResult result);
}
