// CameraX CameraCaptureResult stand-in: a frame's 3A states.
package core;

public class CaptureState {
    public final AfState af;
    public final AeState ae;
    public final AwbState awb;

    public CaptureState(AfState af, AeState ae, AwbState awb) {
        this.af = af;
        this.ae = ae;
        this.awb = awb;
    }

    public AfState getAfState() {
        return af;
    }

    public AeState getAeState() {
        return ae;
    }

    public AwbState getAwbState() {
        return awb;
    }
}
