// GMS Tasks OnSuccessListener stand-in.
package g4;

public interface g_2 {
    void a(Object result);
}
