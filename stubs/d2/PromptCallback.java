// AndroidX BiometricPrompt.AuthenticationCallback stand-in: told how a prompt ended.
package d2;

public abstract class PromptCallback {
    public abstract void onSuccess(b4.lb crypto);

    public abstract void onError(int code, CharSequence message);
}
