/*
 * Static helper that marks a key-generation builder as StrongBox-backed; the setter exists only
 * from API 28.
 */
package auth;

import android.security.keystore.KeyGenParameterSpec;

/** API 28 key spec: the key lives in StrongBox. */
public class KeySpecApi28 {
    public static void enableStrongBox(KeyGenParameterSpec.Builder builder) {
        builder.setIsStrongBoxBacked(true);
    }
}
