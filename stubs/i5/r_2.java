// Flutter engine stand-in: a method call's result (a error, b not implemented, d success).
package i5;

public interface r_2 {
    void a(String code, String message, Object details);

    void b();

    void d(Object value);
}
