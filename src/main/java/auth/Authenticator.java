/*
 * Single entry point that starts user authentication for one crypto operation.
 */
package auth;

/** Shows a prompt with this info; on success the crypto object is handed to the prompt's callback. */
public interface Authenticator {
    void authenticate(biometric.CryptoObject info, b4.lb crypto);
}
