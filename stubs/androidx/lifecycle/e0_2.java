// androidx Observer stand-in: an observer of state data.
package androidx.lifecycle;

public class e0_2 {
}
