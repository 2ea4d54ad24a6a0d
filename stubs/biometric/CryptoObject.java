// AndroidX BiometricPrompt stand-in: what a prompt is told to show (the PromptInfo role).
package biometric;

public class CryptoObject {}
