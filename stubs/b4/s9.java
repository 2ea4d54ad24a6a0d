// AndroidX biometric stand-in: authenticator bit checks.
package b4;

public class s9 {
    /** True when device credential (0x8000) is allowed. */
    public static boolean a(int authenticators) {
        return (authenticators & 0x8000) != 0;
    }
}
