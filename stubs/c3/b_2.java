// Dagger stand-in: a provider.
package c3;

public interface b_2 {
    Object get();
}
