// CameraX listener-entry stand-in: an entry registered by its owner a.
package l0;

public class i0_2 {
    public final Object a;

    public i0_2(Object a) {
        this.a = a;
    }
}
