// Biometric CryptoObject stand-in: holds the Signature; as the uploader's owner it holds the event store (h) and the scheduler (i).
package b4;

import java.security.Signature;

public class lb {
    public final Signature a;
    public Object h;
    public Object i;

    public lb(Signature signature) {
        this.a = signature;
    }
}
