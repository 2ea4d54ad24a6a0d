// Library stand-in: a list entry; b keeps it in place.
package z;

public class o0_2 {
    public boolean b;
}
