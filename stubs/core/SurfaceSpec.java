// CameraX SurfaceConfig stand-in: one surface of a combination (type, size, mode).
package core;

public class SurfaceSpec {
    public static final SurfaceMode DEFAULT_MODE = SurfaceMode.DEFAULT;
    public final SurfaceType type;
    public final SurfaceSize size;
    public final SurfaceMode mode;

    public SurfaceSpec(SurfaceType type, SurfaceSize size, SurfaceMode mode) {
        this.type = type;
        this.size = size;
        this.mode = mode;
    }
}
