// Kotlin Function1 stand-in whose result is always null.
package binding;

public interface VoidFunction {
    Void invoke(Object value);
}
