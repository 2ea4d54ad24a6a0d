// Kotlin Ref.ObjectRef stand-in: a value shared by lambdas.
package refs;

public final class Holder {
    public Object value;
}
