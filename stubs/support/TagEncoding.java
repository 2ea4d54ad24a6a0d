// Firebase encoders Protobuf.IntEncoding stand-in.
package support;

public enum TagEncoding {
    DEFAULT, SIGNED, FIXED
}
