// CameraX SurfaceConfig.create stand-in.
package shared;

import core.SurfaceMode;
import core.SurfaceSize;
import core.SurfaceSpec;
import core.SurfaceType;

public class SurfaceSpecs {
    public static SurfaceSpec create(SurfaceType type, SurfaceSize size, SurfaceMode mode) {
        return new SurfaceSpec(type, size, mode);
    }
}
