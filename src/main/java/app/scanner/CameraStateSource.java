/*
 * Mutable state shared across threads; enabled is volatile and starts true, so a reader sees it
 * switched off without taking the lock.
 */
package app.scanner;

import java.util.ArrayList;
import java.util.List;

/** Camera states gathered for presence tracking while enabled. */
public class CameraStateSource {
    public final Object lock = new Object();
    public final List<Object> items = new ArrayList<>();
    public volatile boolean enabled = true;
    public Object current;
    public int index;
}
