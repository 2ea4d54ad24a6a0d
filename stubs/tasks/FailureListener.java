// GMS Tasks OnFailureListener stand-in.
package tasks;

public interface FailureListener {
    void onFailure(Exception e);
}
