// Kotlin Ref.BooleanRef stand-in: a flag shared by reference.
package g6;

public class k_2 {
    public boolean a;
}
