// androidx LifecycleOwner stand-in: its lifecycle and state data keep their observers.
package device;

import java.util.HashSet;
import java.util.Set;

public class LifecycleOwner {
    public final Set<Object> observers = new HashSet<>();

    public LifecycleOwner lifecycle() {
        return this;
    }

    public LifecycleOwner stateData() {
        return this;
    }

    public void addObserver(Object observer) {
        observers.add(observer);
    }

    public void removeObserver(Object observer) {
        observers.remove(observer);
    }
}
