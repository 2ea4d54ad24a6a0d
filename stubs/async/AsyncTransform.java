// Guava AsyncFunction stand-in: a value to a future.
package async;

public interface AsyncTransform {
    concurrent.ScanTask apply(Object value);
}
