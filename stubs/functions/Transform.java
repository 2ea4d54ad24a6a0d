// Guava Function stand-in.
package functions;

public interface Transform {
    Object transform(Object value);
}
