/*
 * Static helper that sets the builder's user-authentication parameters, a call that exists only
 * from API 30.
 */
package auth;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

/** API 30 key spec: every use needs a strong biometric or the device credential. */
public class KeySpecApi30 {
    public static void configure(KeyGenParameterSpec.Builder builder) {
        // A timeout of 0 ties each authorization to one operation rather than a validity window;
        // the ORed flags accept either kind.
        builder.setUserAuthenticationParameters(
                0, KeyProperties.AUTH_BIOMETRIC_STRONG | KeyProperties.AUTH_DEVICE_CREDENTIAL);
    }
}
