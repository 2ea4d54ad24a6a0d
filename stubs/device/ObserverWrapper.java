// androidx LifecycleObserver stand-in: an observer added to a lifecycle.
package device;

public class ObserverWrapper {
}
