// CameraX CameraInternal stand-in: a camera whose release future the device completes.
package core;

public class ComponentHolder {
    private final device.LifecycleOwner owner = new device.LifecycleOwner();
    public final concurrent.ScanTask released = new concurrent.ScanTask();

    public device.LifecycleOwner owner() {
        return owner;
    }

    public concurrent.ScanTask release() {
        return released;
    }
}
