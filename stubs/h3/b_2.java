// datatransport stand-in: a critical section run under the store's guard.
package h3;

public interface b_2 {
    Object i();
}
