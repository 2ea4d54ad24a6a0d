// CameraX stand-in for an unchecked wrapper of an interrupted wait.
package d2;

public class w_2 extends RuntimeException {
    public w_2(Throwable cause) {
        super(cause);
    }
}
