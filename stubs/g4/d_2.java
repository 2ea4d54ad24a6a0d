// GMS Tasks OnCanceledListener stand-in.
package g4;

public interface d_2 {
    void f();
}
