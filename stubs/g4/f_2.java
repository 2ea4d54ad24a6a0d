// GMS Tasks OnFailureListener stand-in.
package g4;

public interface f_2 {
    void onFailure(Exception e);
}
