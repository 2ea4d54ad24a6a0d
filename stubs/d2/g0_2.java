// AndroidX BiometricPrompt stand-in (a device): each prompt succeeds with its crypto object, unless a test made the next one fail.
package d2;

import android.content.Context;

import b4.lb;

import biometric.CryptoObject;

import java.util.concurrent.Executor;

public class g0_2 implements auth.Authenticator {
    private static int failCode;
    private static CharSequence failMessage;
    private final Executor executor;
    private final PromptCallback callback;

    public g0_2(Context context, Executor executor, PromptCallback callback) {
        this.executor = executor;
        this.callback = callback;
    }

    /** Makes the next prompt end with this error, as when the user cancels it. */
    public static void failNext(int code, CharSequence message) {
        failCode = code;
        failMessage = message;
    }

    public void a(o.q_2 info, lb crypto) {
        authenticate(info, crypto);
    }

    @Override
    public void authenticate(CryptoObject info, lb crypto) {
        int code = failCode;
        CharSequence message = failMessage;
        failMessage = null;
        // Shows nothing and never waits for the user: the callback is handed straight to the
        // executor, unlike BiometricPrompt, which ends only after user input.
        executor.execute(() -> {
            if (message == null) {
                callback.onSuccess(crypto);
            } else {
                callback.onError(code, message);
            }
        });
    }
}
