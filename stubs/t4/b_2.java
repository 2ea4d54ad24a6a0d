// javax.inject Provider stand-in.
package t4;

public interface b_2 {
    Object get();
}
