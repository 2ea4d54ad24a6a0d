// Firebase encoders ObjectEncoder stand-in: encodes values of one class.
package encoders;

public interface ValueEncoder {
    void encode(Object value, Object context);
}
