// Dagger stand-in: a factory that holds one instance.
package c3;

public class c_2 {
    public final Object g;

    public c_2(Object instance) {
        g = instance;
    }
}
