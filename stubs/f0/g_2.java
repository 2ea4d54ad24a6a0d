// CameraX ResolutionInfo stand-in: a value of size, crop rect and rotation.
package f0;

import android.graphics.Rect;
import android.util.Size;

import java.util.Objects;

public final class g_2 {
    public final Size size;
    public final Rect rect;
    public final int rotation;

    public g_2(Size size, Rect rect, int rotation) {
        this.size = size;
        this.rect = rect;
        this.rotation = rotation;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof g_2 && ((g_2) o).size.equals(size) && ((g_2) o).rect.equals(rect) && ((g_2) o).rotation == rotation;
    }

    @Override
    public int hashCode() {
        return Objects.hash(size, rect, rotation);
    }

    @Override
    public String toString() {
        return "g_2{size=" + size + ", rect=" + rect + ", rotation=" + rotation + "}";
    }
}
