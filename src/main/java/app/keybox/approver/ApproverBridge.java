/*
 * ApproverBridge is one object that serves many callback interfaces, and its fixed type code
 * decides what each method does and what target must hold. Its main job is the approver key
 * channel. w checks the alias and sends each method name to a keystore step. createApproverKey and
 * signWithBiometric build an AndroidKeyStore EC key from createKeySpec and use it behind a
 * biometric or device-credential prompt. Other type codes count down latches, close resources,
 * read image planes, prune or scan an event database, or shut down a camera provider. Each method
 * casts target to the class its type expects, so a mismatched type and target fails with
 * ClassCastException.
 */
package app.keybox.approver;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.hardware.biometrics.BiometricManager.Authenticators;
import android.graphics.Rect;
import android.media.Image;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.security.keystore.StrongBoxUnavailableException;
import android.util.Base64;
import android.util.Log;
import android.util.Size;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.v_2;

import b4.lb;
import b4.r0_2;
import b4.ra;
import b4.s9;
import b4.y0_2;
import b4.y9;

import d2.g0_2;
import d2.w_2;
import d2.z_2;

import f0.d1_2;
import f0.e1_2;
import f0.x_2;

import i5.r_2;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.spec.ECGenParameterSpec;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import l0.i0_2;
import l0.j0_2;

import o.q_2;

import space.keybox.app.MainActivity;

import z.o0_2;

/**
 * Shared callback target whose behaviour is chosen by {@link #type}. It also serves the approver
 * key channel: an ECDSA P-256 signing key kept in AndroidKeyStore that needs user authentication
 * and is invalidated by biometric enrollment.
 */
public class ApproverBridge
        implements j5.f_2,
                j5.n_2,
                q0.c_2,
                c3.b_2,
                d1_2,
                h3.b_2,
                g4.g_2,
                g4.f_2,
                g4.d_2 {
    /**
     * Final selector read by every switch below; the same code must match the kind of object
     * stored in target, since each branch casts target without checking.
     */
    public final int type;
    /**
     * Set only by the constructors here and never reassigned in this class; its runtime class must
     * be the one the type's branches cast to, for example a CountDownLatch for the default branch
     * of a().
     */
    public Object target;

    /**
     * Picks a target from the type alone: 8 gets a new z6.b_2, 15 an access-ordered map, 28 a
     * one-count latch, and any other code a Handler on the main looper.
     */
    public ApproverBridge(int type) {
        this.type = type;
        switch (type) {
            case 8:
                target = new z6.b_2();
                return;
            case 15:
                // Passing true for accessOrder makes iteration follow the most recent get or put,
                // so the oldest-used entry comes first; capacity 0 with load factor 0.75 lets the
                // map grow from empty.
                target = new LinkedHashMap<>(0, 0.75F, true);
                return;
            case 28:
                // A count of one means a single countDown from a(), f() or onFailure releases
                // every thread waiting on this latch.
                target = new CountDownLatch(1);
                return;
            default:
                {
                    Looper mainLooper = Looper.getMainLooper();
                    // From API 28 Handler.createAsync posts asynchronous messages that
                    // synchronization barriers do not hold back; older releases fall back to an
                    // ordinary main-looper Handler.
                    target = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? Handler.createAsync(mainLooper) : new Handler(mainLooper);
                    return;
                }
        }
    }

    /**
     * Leaves target null; the boolean only selects this overload, so only types whose methods
     * never touch target are usable this way.
     */
    public ApproverBridge(int type, boolean ignored) {
        this.type = type;
    }

    /**
     * Stores the given object as target without checking it, so the caller must pair the type with
     * an object of the class that type's branches cast to.
     */
    public ApproverBridge(int type, Object value) {
        this.type = type;
        target = value;
    }

    /**
     * Type 20 wraps an f0.g_2 built from the size, crop rectangle and rotation, and equals,
     * hashCode and toString all delegate to it.
     */
    public ApproverBridge(Size size, Rect rect, int rotation) {
        type = 20;
        target = new f0.g_2(size, rect, rotation);
    }

    public ApproverBridge(TextView view) {
        type = 3;
        target = new a2.g_2(view);
    }

    public ApproverBridge(EditText text) {
        type = 2;
        target = new ChannelCall(text);
    }

    /**
     * Builds a signing-only spec for an EC key on the secp256r1 curve with SHA-256 digests. The
     * key needs user authentication before each use and stops working when a new biometric is
     * enrolled. For example, strongBox true on API 27 still yields a spec without StrongBox,
     * because that step is guarded by API 28.
     */
    public static final KeyGenParameterSpec createKeySpec(
            String alias, boolean strongBox) {
        KeyGenParameterSpec.Builder builder =
                new KeyGenParameterSpec.Builder(
                                alias, KeyProperties.PURPOSE_SIGN)
                        .setAlgorithmParameterSpec(
                                new ECGenParameterSpec("secp256r1"))
                        .setDigests(KeyProperties.DIGEST_SHA256)
                        .setUserAuthenticationRequired(true)
                        .setInvalidatedByBiometricEnrollment(true);
        // The version check keeps this helper from running on releases before API 30.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            auth.KeySpecApi30.configure(builder);
        }
        // StrongBox is requested only when both the flag is set and the device runs API 28 or
        // newer.
        if (strongBox && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            auth.KeySpecApi28.enableStrongBox(builder);
        }
        return builder.build();
    }

    private final void ignoreError(Throwable t) {}

    @Override
    public void a(Object value) {
        switch (type) {
            case 9:
                return;
            case 18:
                return;
            case 19:
                return;
            case 21:
                ((v0.g_2) target).run();
                return;
            case 27:
                ((g4.k_2) ((ApproverBridge) target).target).a.k();
                return;
            default:
                ((CountDownLatch) target).countDown();
                return;
        }
    }

    @Override
    public int b() {
        // Like c() and e(), this assumes target is an Image.Plane; the row stride is the byte
        // distance between the starts of consecutive rows.
        return ((Image.Plane) target).getRowStride();
    }

    @Override
    public int c() {
        // Pixel stride is the byte distance between neighbouring pixels in one row, such as 1 for
        // a packed plane and 2 for an interleaved one.
        return ((Image.Plane) target).getPixelStride();
    }

    @Override
    public ByteBuffer e() {
        // Returns the plane's own buffer, so reading it moves that buffer's position for every
        // other holder.
        return ((Image.Plane) target).getBuffer();
    }

    @Override
    public boolean equals(Object other) {
        // For type 20, equals compares the wrapped objects, and hashCode and toString delegate
        // to the same object, so the equals/hashCode contract still holds.
        switch (type) {
            case 20:
                return other instanceof ApproverBridge && ((f0.g_2) target).equals(((ApproverBridge) other).target);
            default:
                // Types other than 20 keep Object's identity equality, which matches the identity
                // hashCode below.
                return super.equals(other);
        }
    }

    @Override
    public int hashCode() {
        switch (type) {
            case 20:
                return ((f0.g_2) target).hashCode();
            default:
                return super.hashCode();
        }
    }

    @Override
    public String toString() {
        switch (type) {
            case 20:
                return ((f0.g_2) target).toString();
            default:
                return super.toString();
        }
    }

    @Override
    public void g(Throwable t) throws Exception {
        switch (type) {
            case 9:
                {
                    b1.e provider = (b1.e) target;
                    DeferredTask task = new DeferredTask(7, provider);
                    // When y9.b() is true the task runs on this thread. Otherwise it is posted to
                    // the main looper and this thread blocks on a latch until the posted
                    // TaskRunnable releases it.
                    if (y9.b()) {
                        task.run();
                    } else {
                        CountDownLatch latch = new CountDownLatch(1);
                        ra.e("Unable to post to main thread",
                                new Handler(Looper.getMainLooper()).post(new TaskRunnable(task, 14, latch)));
                        try {
                            // The wait is capped at 30000 ms, or 30 seconds. A timeout throws
                            // IllegalStateException, and an interrupt is rethrown wrapped in w_2.
                            if (!latch.await(30000L, TimeUnit.MILLISECONDS)) {
                                throw new IllegalStateException("Timeout to wait main thread execution");
                            }
                        } catch (InterruptedException e) {
                            throw new w_2(e);
                        }
                    }
                    x_2 cameraX = provider.e;
                    concurrent.ScanTask shutdownFuture;
                    // With no camera instance there is nothing to shut down, so the shared q0.h.h
                    // future is used directly.
                    if (cameraX != null) {
                        j0_2 listenerHolder = cameraX.n;
                        CopyOnWriteArrayList entries = listenerHolder.n;
                        // Drop the entries registered for this provider, compacting the list in place.
                        int lastIndex = entries.size() - 1;
                        int index = 0;
                        // Worked example: entries [A, B, C] with A and C belonging to this
                        // provider. At index 0, A is skipped. At index 1, B is copied to slot 0
                        // and kept becomes 1. At index 2, C is skipped and the loop ends with
                        // index set to 1.
                        if (lastIndex >= 0) {
                            int kept = 0;
                            while (true) {
                                Object element = entries.get(index);
                                if (!((i0_2) element).a.equals(provider)) {
                                    if (kept != index) {
                                        entries.set(kept, element);
                                    }
                                    kept++;
                                }
                                if (index == lastIndex) {
                                    index = kept;
                                    break;
                                }
                                index++;
                            }
                        }
                        // Trims the tail from the last slot back to the kept count, removing from
                        // the end each time; in the example slots 2 and 1 go and [B] remains.
                        if (index < entries.size()) {
                            int last = entries.size() - 1;
                            if (index <= last) {
                                while (true) {
                                    entries.remove(last);
                                    if (last == index) {
                                        break;
                                    }
                                    last--;
                                }
                            }
                        }
                        x_2 current = provider.e;
                        // The lock on current.b guards the state field p and the futures q and r,
                        // so the state check and the state change happen as one step.
                        synchronized (current.b) {
                            // Drops pending messages posted with the "retry_token" token, so no
                            // queued retry runs once shutdown has begun.
                            current.e_2.removeCallbacksAndMessages("retry_token");
                            // INITIALIZING cannot be shut down and throws. INITIALIZING_ERROR and
                            // INITIALIZED switch to SHUTDOWN and start the shutdown. SHUTDOWN reuses
                            // the existing q future. UNINITIALIZED becomes SHUTDOWN with no work to
                            // do.
                            if (current.p != f0.w_2.UNINITIALIZED) {
                                if (current.p == f0.w_2.INITIALIZING) {
                                    throw new IllegalStateException("CameraX could not be shutdown when it is initializing.");
                                }
                                if (current.p == f0.w_2.INITIALIZING_ERROR || current.p == f0.w_2.INITIALIZED) {
                                    current.p = f0.w_2.SHUTDOWN;
                                    x_2.a(current.r);
                                    current.q = r0_2.a(new app.scanner.MultiCallback(4, current));
                                }
                                shutdownFuture = current.q;
                            } else {
                                current.p = f0.w_2.SHUTDOWN;
                                shutdownFuture = q0.h.h;
                            }
                        }
                    } else {
                        shutdownFuture = q0.h.h;
                    }
                    // Under provider.a the provider forgets its camera state: c is cleared, d now
                    // holds the shutdown future, and both collections are emptied before f(null,
                    // null) runs outside the lock.
                    synchronized (provider.a) {
                        provider.c = null;
                        provider.d = shutdownFuture;
                        provider.h_2.clear();
                        provider.i.clear();
                    }
                    provider.f(null, null);
                    return;
                }
            case 18:
                ((e1_2) target).close();
                return;
            case 19:
                ((f0.r0_2) target).close();
                return;
            default:
                return;
        }
    }

    @Override
    public Object get() {
        switch (this.type) {
            case 10:
                {
                    Context context = (Context) ((c3.c_2) target).g;
                    m3.g_2 wallClock = new m3.g_2(22);
                    m3.g_2 monotonicClock = new m3.g_2(21);
                    return new a3.b_2(context, wallClock, monotonicClock, 4);
                }
            case 25:
                {
                    m3.g_2 wallClock = new m3.g_2(22);
                    m3.g_2 monotonicClock = new m3.g_2(21);
                    g3.i_2 schema = (g3.i_2) ((ApproverBridge) target).get();
                    g3.a_2 config = g3.a_2.f;
                    return new g3.g_2(wallClock, monotonicClock, config, schema);
                }
            default:
                {
                    Context context = (Context) ((r5.a_2) target).get();
                    return new g3.i_2(4, context, "com.google.android.datatransport.events");
                }
        }
    }

    @Override
    public Object i() {
        switch (type) {
            case 22:
                {
                    g3.g_2 store = (g3.g_2) target;
                    // The cutoff is the store's current clock reading minus the configured age
                    // limit. For example, e() at 1,000,000 with d at 600,000 gives 400,000, so
                    // every event with timestamp_ms below 400,000 is deleted.
                    long cutoff = store.g.e() - store.i.d;
                    SQLiteDatabase database = store.a();
                    // Because endTransaction sits in finally, a delete that throws is rolled back,
                    // since setTransactionSuccessful is never reached.
                    database.beginTransaction();
                    int deleted;
                    try {
                        deleted = database.delete("events", "timestamp_ms < ?", new String[]{String.valueOf(cutoff)});
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                    return deleted;
                }
            default:
                {
                    lb owner = (lb) target;
                    SQLiteDatabase database = ((g3.g_2) owner.h).a();
                    database.beginTransaction();
                    Iterable contexts;
                    try {
                        // The join returns each transport context that still has at least one
                        // stored event, listed once through distinct, and g3.g_2.g maps the rows
                        // with g3.d_2.f.
                        contexts = (List) g3.g_2.g(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                                new String[0]), g3.d_2.f);
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                    // The D calls run after the transaction has ended, with 1 and false passed for
                    // every context found.
                    for (a3.c_2 transportContext : (Iterable<a3.c_2>) contexts) {
                        ((a3.b_2) owner.i).D(transportContext, 1, false);
                    }
                    return null;
                }
        }
    }

    @Override
    public void w(ChannelCall call, r_2 result) {
        String alias = (String) call.argument("alias");
        String method = (String) call.method;
        // Every method except "available" needs a non-null alias that starts with
        // "keybox-approver:". This stops the channel from reaching other keystore entries.
        if (!method.equals("available")
                && (alias == null || !StringsKt.startsWith(alias, "keybox-approver:", false))) {
            result.a("bad_args", "expected an approver alias", null);
            return;
        }
        try {
            switch (method) {
                case "available":
                    // Sends the status text itself, so callers must compare it with "ok" to know
                    // whether approvals can work.
                    result.d(getApprovalStatus());
                    break;
                case "publicKey":
                    {
                        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                        // AndroidKeyStore must be loaded with a null parameter before entries can
                        // be read.
                        keyStore.load(null);
                        Certificate certificate = keyStore.getCertificate(alias);
                        Key publicKey;
                        byte[] encoded;
                        String encodedKey;
                        // A missing certificate, public key or encoding yields a null value rather
                        // than an error, so callers can ask whether a key exists.
                        if (certificate != null && (publicKey = certificate.getPublicKey()) != null
                                && (encoded = publicKey.getEncoded()) != null) {
                            // A single-line URL-safe string with no '=' padding.
                            encodedKey = Base64.encodeToString(encoded, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
                        } else {
                            encodedKey = null;
                        }
                        result.d(encodedKey);
                        break;
                    }
                case "create":
                    result.d(createApproverKey(alias));
                    break;
                case "delete":
                    {
                        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                        keyStore.load(null);
                        keyStore.deleteEntry(alias);
                        result.d(null);
                        break;
                    }
                case "sign":
                    {
                        // A missing text is signed as the empty string, and a missing title
                        // becomes "Approve". The subtitle may stay null and is then left off the
                        // prompt.
                        String data = (String) call.argument("text");
                        String text = data == null ? "" : data;
                        String title = (String) call.argument("title");
                        if (title == null) {
                            title = "Approve";
                        }
                        String subtitle = (String) call.argument("subtitle");
                        // signWithBiometric reports its own outcome, immediately for the missing
                        // or invalidated cases and otherwise through SignCallback after the
                        // prompt.
                        signWithBiometric(alias, text, title, subtitle, result);
                        break;
                    }
                default:
                    result.b();
                    break;
            }
        } catch (Exception e) {
            String message = e.getMessage();
            if (message == null) {
                message = e.getClass().getSimpleName();
            }
            result.a("keystore", message, null);
        }
    }

    /**
     * Returns "ok" only on API 30 or newer with a PIN, pattern or password lock set. Otherwise it
     * returns a message meant for the user, and target must be the MainActivity.
     */
    public String getApprovalStatus() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return "Approvals need Android 11 or newer.";
        }
        KeyguardManager keyguardManager =
                (KeyguardManager) ((MainActivity) target).getSystemService(Context.KEYGUARD_SERVICE);
        if (!keyguardManager.isDeviceSecure()) {
            return "Set a screen lock (PIN, pattern or password) first.";
        }
        return "ok";
    }

    /**
     * Refuses to run with IllegalStateException carrying the status message unless approvals are
     * available, then replaces any key under the alias. It returns the new public key in the same
     * unpadded URL-safe Base64 form as publicKey.
     */
    public String createApproverKey(String alias)
            throws IOException, InvalidAlgorithmParameterException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, CertificateException {
        if (!getApprovalStatus().equals("ok")) {
            throw new IllegalStateException(getApprovalStatus());
        }
        KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
        ks.load(null);
        // Deleting first makes create a replacement: a public key handed out earlier for this
        // alias stops matching any private key.
        ks.deleteEntry(alias);
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC", "AndroidKeyStore");
        // StrongBox is tried only when the system reports the StrongBox keystore feature on API 28
        // or newer.
        boolean strongBoxAvailable =
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                        && ((MainActivity) target)
                                .getPackageManager()
                                .hasSystemFeature(PackageManager.FEATURE_STRONGBOX_KEYSTORE);
        try {
            generator.initialize(createKeySpec(alias, strongBoxAvailable));
            generator.generateKeyPair();
        } catch (StrongBoxUnavailableException e) {
            // Retry without StrongBox
            generator.initialize(createKeySpec(alias, false));
            generator.generateKeyPair();
        }
        // A freshly loaded store is used to read back the certificate of the key pair just
        // generated.
        KeyStore ks2 = KeyStore.getInstance("AndroidKeyStore");
        ks2.load(null);
        Certificate certificate = ks2.getCertificate(alias);
        String encodedKey = null;
        if (certificate != null) {
            Key publicKey = certificate.getPublicKey();
            if (publicKey != null) {
                byte[] encoded = publicKey.getEncoded();
                if (encoded != null) {
                    encodedKey = Base64.encodeToString(encoded, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
                }
            }
        }
        // Throws NullPointerException if the new key's certificate or encoding could not be read,
        // instead of returning null.
        Objects.requireNonNull(encodedKey);
        return encodedKey;
    }

    /**
     * Decodes an image from bytes.
     *
     * @param byteBuffer The image data as a ByteBuffer.
     * @return The decoded bitmap, or null when decoding fails.
     */
    public Bitmap decodeImage(ByteBuffer byteBuffer, c5.d_2 callback) {
        // Only IOException is caught and turned into null; the c5.a_2 listener built with this
        // bridge is passed to every decode.
        ImageDecoder.Source source = ImageDecoder.createSource(byteBuffer);
        try {
            return ImageDecoder.decodeBitmap(source, new c5.a_2(this));
        } catch (IOException e) {
            Log.e("FlutterImageDecoderImplDefault", "Failed to decode image", e);
            return null;
        }
    }

    public void triggerUpdate() {
        ((z_2) target).i.R();
    }

    /**
     * When entry.b is set the call does nothing. Otherwise the entry is removed from owner.j while
     * holding that collection's own lock.
     */
    public void removeEntry(o0_2 entry) {
        if (!entry.b) {
            c0.x_2 owner = (c0.x_2) target;
            synchronized (owner.j) {
                owner.j.remove(entry);
            }
            return;
        }
    }

    @Override
    public void d(String channel, j5.d_2 handler) {
        ((a5.f_2) target).b(channel, handler);
    }

    @Override
    public void f() {
        ((CountDownLatch) target).countDown();
    }

    @Override
    public void onFailure(Exception e) {
        ((CountDownLatch) target).countDown();
    }

    @Override
    public void j(String channel, ByteBuffer byteBuffer) {
        ((a5.f_2) target).h(channel, byteBuffer, null);
    }

    @Override
    public void h(String channel, ByteBuffer byteBuffer, j5.e reply) {
        ((a5.f_2) target).h(channel, byteBuffer, reply);
    }

    /**
     * A missing alias or a non-private entry is reported as "missing". Other keystore exceptions
     * propagate to w, which reports them as "keystore". On success the initialised Signature is
     * handed to the prompt as its crypto object.
     */
    public void signWithBiometric(String alias, String text, String title, String subtitle, r_2 result)
            throws IOException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException, CertificateException {
        KeyStore instance = KeyStore.getInstance("AndroidKeyStore");
        instance.load(null);
        Key key = instance.getKey(alias, null);
        PrivateKey privateKey = key instanceof PrivateKey ? (PrivateKey) key : null;
        if (privateKey == null) {
            result.a(
                    "missing",
                    "This phone has no approver key for that Keybox.",
                    null);
            return;
        }
        Signature signature = Signature.getInstance("SHA256withECDSA");
        try {
            // initSign throws KeyPermanentlyInvalidatedException for a key voided by biometric
            // enrollment; the entry is then deleted so the next create starts fresh.
            signature.initSign(privateKey);
        } catch (KeyPermanentlyInvalidatedException e) {
            // The key becomes unusable once the enrolled biometrics change
            instance.deleteEntry(alias);
            result.a(
                    "invalidated",
                    "Your fingerprints or face changed, so this phone's "
                    + "approver key was wiped. Add this phone as an approver again.",
                    null);
            return;
        }
        // Starts false and is shared with SignCallback, which receives it with the text, the
        // result and this bridge.
        Ref.BooleanRef ref = new Ref.BooleanRef();
        MainActivity activity = (MainActivity) target;
        Executor mainThreadExecutor = y0_2.b(activity);
        auth.SignCallback callback = new auth.SignCallback(text, result, this, ref);
        g0_2 prompt = new g0_2(activity, mainThreadExecutor, callback);
        q_2 info = new q_2();
        info.a = title;
        if (subtitle != null) {
            info.b = subtitle;
        }
        // The bits are checked below: these do not hold all of BIOMETRIC_WEAK's bits, so the first
        // rejection does not apply.
        info.f = Authenticators.BIOMETRIC_STRONG | Authenticators.DEVICE_CREDENTIAL;
        // The built q_2 from info.a() carries the title, optional subtitle, the authenticator bits
        // and the e flag into prompt.a.
        info.e = true;
        q_2 build = info.a();
        lb cryptoObject = new lb(signature);
        // Zero means no authenticators were set, and BIOMETRIC_STRONG is used in its place.
        int authenticators = build.f;
        if (authenticators == 0) {
            authenticators = Authenticators.BIOMETRIC_STRONG;
        }
        // Worked example: BIOMETRIC_STRONG is 0x000F and DEVICE_CREDENTIAL 0x8000, giving 0x800F.
        // ANDed with BIOMETRIC_WEAK, 0x00FF, that leaves 0x000F, which is not 0x00FF, so this
        // branch is skipped.
        if ((authenticators & Authenticators.BIOMETRIC_WEAK) == Authenticators.BIOMETRIC_WEAK) {
            v_2.o(
                    "Crypto-based authentication is not supported for "
                            + "Class 2 (Weak) biometrics.");
            return;
        }
        // Before API 30, when s9.a accepts the bits, v_2.o receives the message and no prompt is
        // started.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && s9.a(authenticators)) {
            v_2.o(
                    "Crypto-based authentication is not supported for "
                            + "device credential prior to API 30.");
            return;
        }
        prompt.a(build, cryptoObject);
    }

}
