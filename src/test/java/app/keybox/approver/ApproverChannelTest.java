/*
 * Drives the approver channel end to end through the Dart test harness under Robolectric. It
 * covers the screen-lock check, key creation, replacement, lookup and deletion, and
 * SHA256withECDSA signatures checked against the returned public key. It also covers the error
 * replies and the prompt task's need for prompt info. A success reply is a one-element JSON array;
 * an error is a three-element array of code, message and details.
 */
package app.keybox.approver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.Map;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import prompt.PromptHolder;

import space.keybox.app.Dart;

@RunWith(RobolectricTestRunner.class)
public class ApproverChannelTest {
    private static final String ALIAS = "keybox-approver:test";
    private final Dart dart = new Dart();

    private Object call(String method, Object args) {
        return dart.call("app/approver", method, args);
    }

    /**
     * Asserts a success reply and unwraps its single element; a JSON null becomes Java null, as
     * for delete and for a lookup with no key.
     */
    private String ok(String method, Map<String, String> args) {
        JSONArray reply = (JSONArray) call(method, args);
        assertEquals(1, reply.length());
        return reply.isNull(0) ? null : reply.optString(0);
    }

    /**
     * Switches whether the shadowed KeyguardManager reports a secure device, which decides both
     * the available answer and whether create succeeds.
     */
    private void lock(boolean secure) {
        shadowOf((KeyguardManager) dart.activity.getSystemService("keyguard")).setIsDeviceSecure(secure);
    }

    /**
     * Rebuilds the EC key from its URL-safe Base64 X.509 encoding and checks the URL-safe
     * signature over the UTF-8 text; Java's URL decoder accepts the missing padding.
     */
    private boolean verifies(String publicKey, String text, String signature) throws Exception {
        Signature verifier = Signature.getInstance("SHA256withECDSA");
        verifier.initVerify(KeyFactory.getInstance("EC").generatePublic(
                new X509EncodedKeySpec(Base64.getUrlDecoder().decode(publicKey))));
        verifier.update(text.getBytes(StandardCharsets.UTF_8));
        return verifier.verify(Base64.getUrlDecoder().decode(signature));
    }

    @Test
    public void availableNeedsAScreenLock() {
        lock(false);
        assertEquals("Set a screen lock (PIN, pattern or password) first.", ok("available", null));
        lock(true);
        assertEquals("ok", ok("available", null));
    }

    @Test
    public void createPublicKeyAndDelete() {
        lock(true);
        String key = ok("create", Map.of("alias", ALIAS));
        assertEquals(key, ok("publicKey", Map.of("alias", ALIAS)));
        String replaced = ok("create", Map.of("alias", ALIAS));
        assertNotEquals(key, replaced);
        assertEquals(replaced, ok("publicKey", Map.of("alias", ALIAS)));
        assertNull(ok("delete", Map.of("alias", ALIAS)));
        assertNull(ok("publicKey", Map.of("alias", ALIAS)));
    }

    @Test
    public void signVerifiesWithThePublicKey() throws Exception {
        lock(true);
        String key = ok("create", Map.of("alias", ALIAS));
        // The euro sign checks that both sides sign the text as UTF-8.
        assertTrue(verifies(key, "approve €5", ok("sign", Map.of("alias", ALIAS, "text", "approve €5", "title", "T"))));
        // With no text, the signature covers the empty string, and the title can be left out.
        assertTrue(verifies(key, "", ok("sign", Map.of("alias", ALIAS))));
    }

    @Test
    public void errors() {
        // Before any screen lock exists, create fails with the keystore code.
        assertEquals("[\"keystore\",\"Set a screen lock (PIN, pattern or password) first.\",null]",
                call("create", Map.of("alias", ALIAS)).toString());
        lock(true);
        // Null arguments and the alias "other" are rejected as bad_args, while
        // "keybox-approver:none" passes that check and fails as missing.
        assertEquals("[\"bad_args\",\"expected an approver alias\",null]", call("create", null).toString());
        assertEquals("bad_args", ((JSONArray) call("publicKey", Map.of("alias", "other"))).opt(0));
        assertEquals("[\"missing\",\"This phone has no approver key for that Keybox.\",null]",
                call("sign", Map.of("alias", "keybox-approver:none")).toString());
        // An unknown method yields null rather than an array.
        assertNull(call("rotate", Map.of("alias", ALIAS)));
        ok("create", Map.of("alias", ALIAS));
        // failNext fails only the next prompt, so the later sign succeeds; the error code comes
        // back as a string.
        d2.g0_2.failNext(10, "Cancelled");
        assertEquals("[\"10\",\"Cancelled\",null]", call("sign", Map.of("alias", ALIAS)).toString());
        ok("sign", Map.of("alias", ALIAS));
    }

    @Test
    public void promptTaskNeedsPromptInfo() {
        // The first run throws because the holder has no crypto object yet; once it is set, opcode
        // 15 shows the prompt, and the direct executor delivers success before run returns.
        boolean[] shown = new boolean[1];
        d2.g0_2 prompt = new d2.g0_2(null, Runnable::run, new d2.PromptCallback() {
            @Override
            public void onSuccess(b4.lb crypto) {
                shown[0] = true;
            }

            @Override
            public void onError(int code, CharSequence message) {}
        });
        PromptHolder holder = new PromptHolder();
        assertEquals("PromptInfo cannot be null.", assertThrows(IllegalArgumentException.class,
                () -> new TaskRunnable(prompt, 15, holder).run()).getMessage());
        holder.cryptoObject = new o.q_2();
        new TaskRunnable(prompt, 15, holder).run();
        assertTrue(shown[0]);
    }
}
