// GMS Tasks OnCompleteListener stand-in.
package tasks;

public interface CompleteListener {
    void onComplete(PendingTask task);
}
