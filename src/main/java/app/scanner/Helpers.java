/*
 * Static helpers shared across the scanner code: they fail a job completer with a CameraException,
 * append surface specs to a SurfaceGroup and collect finished groups into a list, sum encoded
 * sizes, build zzfe values and one-entry maps, join strings with ints, wrap actions in single
 * providers, and close or release a resource. The methods keep no state of their own, and none
 * depends on another having run first. Each takes the builders, maps or lists it changes as
 * arguments, so those objects stay owned by the caller.
 */
package app.scanner;

import android.content.res.TypedArray;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;
import android.os.SystemClock;
import android.os.Trace;

import actions.ActionSource;
import actions.CompositeAction;
import actions.Invocation;
import actions.ProviderAction;

import scanner.CameraException;

import com.google.android.gms.internal.mlkit_vision_barcode.zzfa;
import com.google.android.gms.internal.mlkit_vision_barcode.zzfe;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.u0_2;

import configs.CameraSettings;
import configs.SettingsCallback;

import core.SurfaceGroup;
import core.SurfaceMode;
import core.SurfaceSize;
import core.SurfaceSpec;
import core.SurfaceType;

import coroutines.JobCompleter;

import descriptors.PropertyDescriptor;

import encoders.ValueEncoder;

import futures.CompleterResolver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

import providers.LazyProvider;
import providers.Providers;

import shared.SurfaceSpecs;

import support.ProtoTag;
import support.TagEncoding;

public abstract class Helpers implements CompleterResolver {
    /**
     * Completes the completer with a CameraException carrying the message instead of a value, so
     * anything waiting on it sees a failure.
     */
    public static void postMessage(String message, JobCompleter completer) {
        completer.completeExceptionally(new CameraException(message));
    }

    public static void unmodifiableCopy(HashMap map) {
        Collections.unmodifiableMap(new HashMap(map));
    }

    /**
     * Adds the given spec first and then a new one built from key, size and mode, so the group
     * gains two entries in that order.
     */
    public static void addPair(SurfaceGroup builder, SurfaceSpec pair, SurfaceType key, SurfaceSize value, SurfaceMode mode) {
        builder.add(pair);
        builder.add(SurfaceSpecs.create(key, value, mode));
    }

    /**
     * Both specs use SurfaceSpec.DEFAULT_MODE, and key1 is added before key2, so the group order
     * follows the argument order.
     */
    public static void addDualPairs(SurfaceType key1, SurfaceSize value1, SurfaceGroup builder, SurfaceType key2, SurfaceSize value2) {
        builder.add(SurfaceSpecs.create(key1, value1, SurfaceSpec.DEFAULT_MODE));
        builder.add(SurfaceSpecs.create(key2, value2, SurfaceSpec.DEFAULT_MODE));
    }

    /**
     * The result is u0_2.a(fieldNumber) plus the two operands; if that call returns 1 and a is 2
     * and b is 5, the total is 8.
     */
    public static int computeSize3(int fieldNumber, int a, int b) {
        return u0_2.a(fieldNumber) + a + b;
    }

    public static int computeSize4(int fieldNumber, int a, int b, int c) {
        return u0_2.a(fieldNumber) + a + b + c;
    }

    /**
     * Closes the most recent trace section opened on this thread before reading the clock. It then
     * returns nanoseconds since startNanos on the elapsed-realtime clock, which keeps counting
     * through deep sleep; a start of 1000 with the clock at 5000 gives 4000.
     */
    public static long elapsedSince(long startNanos) {
        Trace.endSection();
        return SystemClock.elapsedRealtimeNanos() - startNanos;
    }

    /**
     * Creates a fresh zzfa, passes processingMode to its zza and returns what zzb produces.
     */
    public static zzfe buildAnnotation(int processingMode) {
        zzfa b = new zzfa();
        b.zza(processingMode);
        return b.zzb();
    }

    /**
     * Records newEntry in existing under the annotation type of annotation, overwriting any
     * earlier entry for that type. It then returns a new zzfe built from processingMode alone, as
     * buildAnnotation does.
     */
    public static zzfe buildAnnotationWith(zzfe annotation, HashMap existing, zzfe newEntry, HashMap additional, int processingMode) {
        existing.put(annotation.annotationType(), newEntry);
        Collections.unmodifiableMap(new HashMap(additional));
        zzfa b = new zzfa();
        b.zza(processingMode);
        return b.zzb();
    }

    /**
     * Calling getClass throws NullPointerException when value is null, so a null value never gets
     * a ClassCastException back.
     */
    public static ClassCastException castError(Object value) {
        value.getClass();
        return new ClassCastException();
    }

    /**
     * The int is appended after s1, so concatIntTail(7, "id=") yields "id=7".
     */
    public static String concatIntTail(int intPart, String s1) {
        return new StringBuilder(s1).append(intPart).toString();
    }

    public static String concatMixed4(String s1, int i, String s2, int j) {
        return new StringBuilder(s1).append(i).append(s2).append(j).toString();
    }

    public static String concat2(String s1, String s2) {
        return new StringBuilder(s1).append(s2).toString();
    }

    /**
     * The int goes between the two strings even though it is last in the parameter list: ("a",
     * "b", 3) yields "a3b".
     */
    public static String concatWithInt(String s1, String s2, int i) {
        return new StringBuilder(s1).append(i).append(s2).toString();
    }

    public static String concat3(String s1, String s2, String s3) {
        return new StringBuilder(s1).append(s2).append(s3).toString();
    }

    /**
     * Appends to the caller's builder in place, so sb keeps the added text after the call.
     */
    public static String appendIntAndString(StringBuilder sb, int n, String s) {
        sb.append(n);
        sb.append(s);
        return sb.toString();
    }

    public static String appendTwo(StringBuilder sb, String s1, String s2) {
        sb.append(s1);
        sb.append(s2);
        return sb.toString();
    }

    /**
     * Returns a mutable HashMap, so callers may add more entries before wrapping it.
     */
    public static HashMap singletonMap(Class key, ProtoTag value) {
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }

    public static HashMap singletonClassMap(Class key, ValueEncoder value) {
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }

    /**
     * Copies before wrapping, so later changes to map do not show through the returned view.
     */
    public static Map toUnmodifiable(HashMap map) {
        return Collections.unmodifiableMap(new HashMap(map));
    }

    /**
     * Stores the finished group in list and hands back an empty group for the next batch; the
     * caller must switch to the returned instance.
     */
    public static SurfaceGroup addAndReturnNew(ArrayList list, SurfaceGroup builder) {
        list.add(builder);
        return new SurfaceGroup();
    }

    /**
     * Adds one default-mode spec to builder, then stores builder in list and returns a new empty
     * group; newBuilder is not touched.
     */
    public static SurfaceGroup addAndReturnBuilder(SurfaceType key, SurfaceSize value, SurfaceGroup builder, ArrayList list, SurfaceGroup newBuilder) {
        builder.add(SurfaceSpecs.create(key, value, SurfaceSpec.DEFAULT_MODE));
        list.add(builder);
        return new SurfaceGroup();
    }

    /**
     * Attaches a zzfe built from value to the invocation before building it, so the property is
     * part of the returned descriptor.
     */
    public static PropertyDescriptor addAnnotationAndBuild(int value, Invocation builder) {
        zzfa rb = new zzfa();
        rb.zza(value);
        builder.withProperty(rb.zzb());
        return builder.build();
    }

    public static PropertyDescriptor addRequestAndBuild(int value, TagEncoding param, Invocation builder) {
        builder.withProperty(new ProtoTag(value, param));
        return builder.build();
    }

    /**
     * Wraps a single ProviderAction for value and channel in a provider from Providers.single.
     */
    public static LazyProvider createRequest(ActionSource channel, int value) {
        return Providers.single(new ProviderAction(value, channel));
    }

    public static LazyProvider createCallRequest(CameraSettings call, SettingsCallback callback, int value) {
        return Providers.single(new CompositeAction(value, 6, call, callback));
    }

    /**
     * Makes the same map update as buildAnnotationWith, but builds no new value.
     */
    public static void putAnnotation(zzfe annotation, HashMap map, zzfe other, HashMap otherMap) {
        map.put(annotation.annotationType(), other);
        Collections.unmodifiableMap(new HashMap(otherMap));
    }

    /**
     * Dispatches on the resource's runtime type and stops at the first branch that matches.
     */
    public static void closeResource(AutoCloseable resource) throws Exception {
        if (resource instanceof AutoCloseable) {
            resource.close();
            return;
        }
        if (resource instanceof ExecutorService) {
            ExecutorService pool = (ExecutorService) resource;
            // The shared common pool is never shut down here, since other code also runs on it.
            if (pool != ForkJoinPool.commonPool()) {
                if (!pool.isTerminated()) {
                    pool.shutdown();
                    boolean interrupted = false;
                    boolean finished = false;
                    // Waits in one-day steps until the pool terminates. The first interruption
                    // escalates to shutdownNow and later ones are ignored; once waiting ends, the
                    // thread's interrupt flag is set again.
                    while (!finished) {
                        try {
                            finished = pool.awaitTermination(1L, TimeUnit.DAYS);
                        } catch (InterruptedException e) {
                            if (!interrupted) {
                                pool.shutdownNow();
                                interrupted = true;
                            }
                        }
                    }
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
            return;
        }
        if (resource instanceof TypedArray) {
            ((TypedArray) resource).recycle();
            return;
        }
        if (resource instanceof MediaMetadataRetriever) {
            ((MediaMetadataRetriever) resource).release();
            return;
        }
        if (resource instanceof MediaDrm) {
            ((MediaDrm) resource).release();
            return;
        }
        androidx.lifecycle.v_2.l();
    }

    /**
     * Returns straight away for any non-null value; only null reaches the v_2.c call.
     */
    public static void ensureNotNull(Object value) {
        if (value != null) {
            return;
        }
        androidx.lifecycle.v_2.c();
    }
}
