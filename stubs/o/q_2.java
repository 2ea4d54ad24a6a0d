// AndroidX BiometricPrompt.PromptInfo stand-in: its own builder (title a, subtitle b, allowed authenticators f, confirmation e).
package o;

public class q_2 extends biometric.CryptoObject {
    public String a;
    public String b;
    public int f;
    public boolean e;

    public q_2 a() {
        return this;
    }
}
