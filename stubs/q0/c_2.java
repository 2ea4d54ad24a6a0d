// CameraX FutureCallback stand-in: success and failure of a future.
package q0;

public interface c_2 {
    void a(Object value);

    void g(Throwable t) throws Exception;
}
