/*
 * Turns the prompt's outcome into a single channel reply. onSuccess signs the UTF-8 bytes of text
 * with the crypto object's signature and replies with unpadded URL-safe Base64; onError replies
 * with the code as a string. The shared BooleanRef makes every later outcome a no-op.
 */
package auth;

import android.util.Base64;

import app.keybox.approver.ApproverBridge;

import b4.lb;

import i5.r_2;

import java.nio.charset.StandardCharsets;
import java.security.Signature;

import kotlin.jvm.internal.Ref;

/** The sign prompt's callback: signs the text once the user is authenticated, and answers once. */
public class SignCallback extends d2.PromptCallback {
    private final String text;
    private final r_2 result;
    private final Ref.BooleanRef answered;

    public SignCallback(String text, r_2 result, ApproverBridge bridge, Ref.BooleanRef ref) {
        this.text = text;
        this.result = result;
        this.answered = ref;
    }

    @Override
    public void onSuccess(lb crypto) {
        if (answered.element) {
            return;
        }
        // Set before signing, so a later onError after a failed sign is ignored.
        answered.element = true;
        try {
            Signature signature = crypto.a;
            signature.update(text.getBytes(StandardCharsets.UTF_8));
            // Without padding, for example, a 70-byte signature encodes to 94 characters.
            result.d(Base64.encodeToString(signature.sign(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING));
        } catch (Exception e) {
            // A null exception message becomes the text "null".
            result.a("keystore", String.valueOf(e.getMessage()), null);
        }
    }

    @Override
    public void onError(int code, CharSequence message) {
        if (!answered.element) {
            answered.element = true;
            result.a(String.valueOf(code), message.toString(), null);
        }
    }
}
