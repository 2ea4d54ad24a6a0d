// CameraX listener-list stand-in: holds the registered entries.
package l0;

import java.util.concurrent.CopyOnWriteArrayList;

public class j0_2 {
    public final CopyOnWriteArrayList<i0_2> n = new CopyOnWriteArrayList<>();
}
