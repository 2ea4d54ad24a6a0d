// CameraX SurfaceCombination stand-in: the surfaces a camera can stream at once.
package core;

import java.util.ArrayList;
import java.util.List;

public class SurfaceGroup {
    public final List<SurfaceSpec> specs = new ArrayList<>();

    public void add(SurfaceSpec spec) {
        specs.add(spec);
    }
}
