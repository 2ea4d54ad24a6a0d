// AndroidX BiometricPrompt stand-in: holds the info of the prompt to show.
package prompt;

public class PromptHolder {
    public biometric.CryptoObject cryptoObject;
}
