// Dagger stand-in: a provider (here of the application Context).
package r5;

public interface a_2 {
    Object get();
}
