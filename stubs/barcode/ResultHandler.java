// Kotlin Function1 stand-in: consumes a task's success value.
package barcode;

public interface ResultHandler {
    void invoke(Object value);
}
