// GMS Tasks OnSuccessListener stand-in.
package tasks;

public interface SuccessListener {
    void accept(Object result);
}
