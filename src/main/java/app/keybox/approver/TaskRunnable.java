/*
 * Bundles many small deferred actions behind one Runnable, so a caller can post work with two
 * captured objects and an integer that selects the action. The constructor only stores the three
 * values. run switches on opcode and casts firstArg and secondArg to the types that branch
 * expects, so a mismatched pairing fails with ClassCastException when the task runs, not when it
 * is built. The branches clear the clipboard, tear down camera sessions and surfaces, add and
 * remove observers, start biometric authentication, and deliver scanner results or errors through
 * method-channel results and event sinks. Opcodes 12 and 13 hand off to private helpers, and any
 * opcode outside 0 to 28 runs the thread-flag branch.
 */
package app.keybox.approver;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.hardware.camera2.CameraCaptureSession;
import android.os.Build;
import android.util.Log;
import android.view.Surface;

import androidx.lifecycle.v_2;

import auth.Authenticator;

import biometric.CryptoObject;

import callbacks.ScanCallback;

import cameracore.FrameResult;
import cameracore.ObserverHost;
import cameracore.Releasable;
import cameracore.ResultItem;
import camera.SessionHolder;
import cameracore.SessionState;
import cameracore.ShutdownExecutor;
import cameracore.SurfaceEvent;
import cameracore.SurfaceOutput;
import cameracore.UseCaseKey;

import camerapipe.ActiveCamera;
import camerapipe.CameraCallbacks;
import camerapipe.CameraEvent;

import channel.MethodChannelResult;

import consumers.ResultConsumer;

import device.CameraCallback;
import core.ComponentHolder;
import device.CountedSurface;
import device.LifecycleOwner;
import core.ListenerRegistry;
import device.ObserverWrapper;
import device.ProviderHolder;

import events.ResultEvent;

import fonts.FontCallback;

import futures.ResultSink;

import items.ItemSet;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import jobs.Collector;
import coroutines.CoroutineJob;
import jobs.EventChannel;
import jobs.FlowUtil;

import kotlin.Unit;

import lang.ChannelPair;
import lang.EqualityUtil;

import maps.MapBuilder;

import pairs.NamedValue;

import app.scanner.CameraIdFlow;
import app.scanner.CameraStateSource;
import app.scanner.CaptureCallbackHolder;
import app.scanner.PipePresenceController;

import preview.SurfaceTextureInfo;

import prompt.PromptHolder;

import registration.ScannerRegistration;

import registry.ObserverRegistry;

import requests.Request;

import scanner.AlreadyStartedException;
import scanner.CameraException;
import scanner.NoCameraException;
import barcode.ScannerHandler;

import concurrent.ScanTask;

import sinks.ChannelEndpoint;
import sinks.EventSink;

import space.keybox.app.MainActivity;

import streams.AtomicHolder;

import support.DebugFlags;
import support.MainThreadGuard;

import threading.ThreadGuard;

/** Deferred action; {@code opcode} selects which one runs with the two arguments. */
public final class TaskRunnable implements Runnable {
    /**
     * Values 0 through 28 pick a named branch of run; every other value, negatives included, runs
     * the default branch.
     */
    public final int opcode;
    /**
     * Stored without checks; its required type depends on opcode, and for opcode 25 it is the
     * exception rather than the object that receives the call.
     */
    public final Object firstArg;
    /**
     * Null is tolerated only where a branch tests for it, as opcode 5 does for its optional second
     * Releasable; most branches call into or cast and dereference it directly.
     */
    public final Object secondArg;

    /**
     * The opcode comes second, between the two payload objects, so the parameter order differs
     * from the field order.
     */
    public TaskRunnable(Object firstArg, int opcode, Object secondArg) {
        this.opcode = opcode;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    /**
     * Must run with firstArg as the ListenerRegistry and secondArg as the ComponentHolder. The
     * deinit completer lives only while at least one component is still releasing. When the last
     * one is released, the completer is completed and both completer and deinit future are
     * cleared, all under registry.lock.
     */
    private final void releaseListener() {
        ListenerRegistry registry = (ListenerRegistry) this.firstArg;
        ComponentHolder component = (ComponentHolder) this.secondArg;
        synchronized (registry.lock) {
            registry.releasing.remove(component);
            if (registry.releasing.isEmpty()) {
                // The deinit completer must still be set whenever this removal empties the set.
                // Otherwise this throws NullPointerException before anything is cleared.
                Objects.requireNonNull(registry.deinitCompleter);
                registry.deinitCompleter.complete(null);
                registry.deinitCompleter = null;
                registry.deinitFuture = null;
            }
        }
    }

    /**
     * Expects firstArg to be a CountedSurface and secondArg a stack trace captured earlier. It
     * blocks on the surface's future until that finishes; on normal completion it decrements the
     * shared use counter and logs the new count alongside the surface total.
     */
    private final void handleSurfaceTermination() {
        CountedSurface countedSurface = (CountedSurface) this.firstArg;
        String stackTraceString = (String) this.secondArg;
        try {
            countedSurface.future.get();
            countedSurface.log(CountedSurface.useCounter.decrementAndGet(), CountedSurface.surfaceCounter.get(), "Surface terminated");
        } catch (Exception e) {
            // Reached when get throws, for example because the future failed, was cancelled or the
            // wait was interrupted; the use counter is not decremented on this path.
            DebugFlags.warn("DeferrableSurface", "Unexpected surface termination for " + countedSurface + "\nStack Trace:\n" + stackTraceString);
            synchronized (countedSurface.lock) {
                // closed and useCount are read under the surface's lock so the message shows a
                // consistent pair; the thrown exception leaves the lock as it propagates.
                String format = String.format("DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.", countedSurface, countedSurface.closed, countedSurface.useCount);
                throw new IllegalArgumentException(format, e);
            }
        }
    }

    @Override
    public final void run() {
        // Every branch ends in return or a throw, so no case falls through into the next one.
        switch (this.opcode) {
            case 0:
                ChannelPair channelPair = (ChannelPair) this.firstArg;
                ChannelPair channelPair2 = (ChannelPair) this.secondArg;
                // The first pair's collector is cancelled before the second's; if that first
                // cancel throws, the second collector is never reached.
                FlowUtil.cancel((Collector) channelPair.collector);
                FlowUtil.cancel((Collector) channelPair2.collector);
                return;
            case 1:
                ClipboardManager clipboardManager = (ClipboardManager) this.firstArg;
                MainActivity mainActivity = (MainActivity) this.secondArg;
                ClipDescription primaryClipDescription = clipboardManager.getPrimaryClipDescription();
                // The description's label, or null when there is no clip description, is compared
                // with the activity's clipLabel, so a clip whose label differs is left in place.
                if (EqualityUtil.isEqual(primaryClipDescription != null ? primaryClipDescription.getLabel() : null, mainActivity.clipLabel)) {
                    // clearPrimaryClip is available from API level 28; older versions overwrite
                    // the clip with an empty plain-text item, which also replaces the earlier
                    // content.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        clipboardManager.clearPrimaryClip();
                        return;
                    } else {
                        clipboardManager.setPrimaryClip(ClipData.newPlainText("", ""));
                        return;
                    }
                }
                return;
            case 2:
                ItemSet itemSet = (ItemSet) this.firstArg;
                SessionState sessionState = (SessionState) this.secondArg;
                HashSet hashSet = new HashSet();
                if (itemSet != null) {
                    hashSet.addAll(itemSet.items);
                }
                ((ObserverHost) sessionState.host).getClass();
                return;
            case 3:
                // Opcodes 3 and 6 both call CameraCallback.handle with different payloads; the
                // overload is picked by the static type of the cast, Request here and FrameResult
                // in opcode 6.
                Request request = (Request) this.firstArg;
                ((CameraCallback) this.secondArg).handle(request);
                return;
            case 4:
                SessionHolder sessionHolder = (SessionHolder) this.firstArg;
                // Shuts down the camera pipe behind this session holder, then completes resultSink
                // with null; the completion also happens when an earlier call already did the
                // stopping.
                ResultSink resultSink = (ResultSink) this.secondArg;
                PipePresenceController pipePresenceController = sessionHolder.presenceController;
                // getAndSet lets the stop steps run at most once per controller: the first call
                // flips stopped to true and proceeds, and later calls go straight to the thread
                // teardown.
                if (!pipePresenceController.stopped.getAndSet(true)) {
                    CameraStateSource cameraStateSource = pipePresenceController.cameraState;
                    Objects.requireNonNull(cameraStateSource);
                    // enabled is cleared before the lock is taken; the current item, index and
                    // item list are then reset together under the lock.
                    cameraStateSource.enabled = false;
                    synchronized (cameraStateSource.lock) {
                        cameraStateSource.current = null;
                        cameraStateSource.index = 0;
                        cameraStateSource.items.clear();
                    }
                    CameraIdFlow cameraIdFlow = pipePresenceController.cameraIdFlow;
                    Objects.requireNonNull(cameraIdFlow);
                    Log.i("PipePresenceSrc", "Stopping camera ID flow collection.");
                    // compareAndSet lets only one caller cancel and clear the job, and only when
                    // collection had been started.
                    if (cameraIdFlow.started.compareAndSet(true, false)) {
                        CoroutineJob coroutineJob = cameraIdFlow.job;
                        if (coroutineJob != null) {
                            coroutineJob.cancel(null);
                        }
                        cameraIdFlow.job = null;
                    }
                    if (pipePresenceController.activeCamera.hasValue()) {
                        ActiveCamera activeCamera = (ActiveCamera) pipePresenceController.activeCamera.getValue();
                        synchronized (activeCamera.lock) {
                            // The active camera may be closed only once; finding it already closed
                            // throws IllegalStateException, which also skips the thread teardown
                            // and the completion of resultSink.
                            if (!activeCamera.closed) {
                                // The session is closed before closed is set, so if close throws,
                                // closed stays false.
                                activeCamera.owner.sessionRef.get().close();
                                activeCamera.closed = true;
                            } else {
                                throw new IllegalStateException("Check failed.");
                            }
                        }
                    }
                }
                // Thread teardown runs only when a thread exists. A ShutdownExecutor that is not
                // yet shut down is shut down first, so it stops taking new tasks before the thread
                // quits.
                if (sessionHolder.thread != null) {
                    Executor executor = sessionHolder.executor;
                    if (executor instanceof ShutdownExecutor) {
                        ShutdownExecutor shutdownExecutor = (ShutdownExecutor) executor;
                        synchronized (shutdownExecutor.lock) {
                            if (!shutdownExecutor.service.isShutdown()) {
                                shutdownExecutor.service.shutdown();
                            }
                        }
                    }
                    sessionHolder.thread.quit();
                }
                // Completion with null signals only that teardown finished; it carries no value.
                resultSink.complete(null);
                return;
            case 5:
                Releasable releasable = (Releasable) this.firstArg;
                Releasable releasable2 = (Releasable) this.secondArg;
                // The first Releasable is released unconditionally and must be non-null; the
                // second is optional and is released afterwards when present.
                releasable.release();
                if (releasable2 != null) {
                    releasable2.release();
                    return;
                }
                return;
            case 6:
                FrameResult frameResult = (FrameResult) this.firstArg;
                ((CameraCallback) this.secondArg).handle(frameResult);
                return;
            case 7:
                ((SurfaceOutput) this.firstArg).submit((SurfaceEvent) this.secondArg);
                return;
            case 8:
                ((FontCallback) this.firstArg).onTypefaceLoaded((Typeface) this.secondArg);
                return;
            case 9:
                ProviderHolder providerHolder = (ProviderHolder) this.firstArg;
                Set set = (Set) this.secondArg;
                // Removes registry entries for a set of use-case keys, matching by name rather
                // than by key object, so an entry whose key is a different object with the same
                // name is removed too.
                ObserverRegistry observerRegistry = providerHolder.registry;
                // The main-thread assertion runs before the registry lock is taken.
                MainThreadGuard.assertMainThread();
                synchronized (observerRegistry.lock) {
                    // Drop every entry whose key name matches one of the given keys.
                    for (UseCaseKey useCaseKey : (Set<UseCaseKey>) set) {
                        // Removing from the map inside the key-set loop could break that
                        // iteration, so matches are collected first and removed afterwards.
                        // Example: entries keyed by names x and y, set holding a key named x, so
                        // only the x entry goes.
                        ArrayList toRemove = new ArrayList();
                        for (Object key : observerRegistry.entries.keySet()) {
                            if (((UseCaseKey) key).name.equals(useCaseKey.name)) {
                                toRemove.add(key);
                            }
                        }
                        for (Object key : toRemove) {
                            observerRegistry.entries.remove(key);
                        }
                    }
                }
                return;
            case 10:
                ComponentHolder componentHolder = (ComponentHolder) this.firstArg;
                // Detaches the observer from the state data of the component's owner; opcode 11
                // does the opposite kind of step, attaching a wrapper to a lifecycle.
                androidx.lifecycle.e0_2 observer = (androidx.lifecycle.e0_2) this.secondArg;
                componentHolder.owner().stateData().removeObserver(observer);
                return;
            case 11:
                LifecycleOwner lifecycleOwner2 = (LifecycleOwner) this.firstArg;
                ObserverWrapper observerWrapper = (ObserverWrapper) this.secondArg;
                // The wrapper is added to the owner's lifecycle exactly as given; this branch does
                // not remove any earlier registration.
                lifecycleOwner2.lifecycle().addObserver(observerWrapper);
                return;
            case 12:
                releaseListener();
                return;
            case 13:
                handleSurfaceTermination();
                return;
            case 14:
                // The latch is counted down in finally, so a thread waiting on it is released even
                // when the task throws; the exception still propagates out of run.
                BlockingTask runnable = (BlockingTask) this.firstArg;
                CountDownLatch doneSignal = (CountDownLatch) this.secondArg;
                try {
                    runnable.run();
                    return;
                } finally {
                    doneSignal.countDown();
                }
            case 15:
                Authenticator authenticator = (Authenticator) this.firstArg;
                // Authentication starts only when the prompt holder has a crypto object; otherwise
                // this branch passes a message to v_2.o and returns without authenticating.
                CryptoObject cryptoObject = ((PromptHolder) this.secondArg).cryptoObject;
                if (cryptoObject != null) {
                    authenticator.authenticate(cryptoObject, null);
                    return;
                } else {
                    v_2.o("PromptInfo cannot be null.");
                    return;
                }
            case 16:
                ((ResultConsumer) this.firstArg).accept((ResultItem) this.secondArg);
                return;
            case 17:
                ((EventChannel) this.firstArg).send((ResultEvent) this.secondArg, Unit.INSTANCE);
                return;
            case 18:
                MethodChannelResult methodChannelResult = (MethodChannelResult) this.firstArg;
                ((MethodChannelResult) methodChannelResult.delegate).success(this.secondArg);
                return;
            case 19:
                ScannerRegistration scannerRegistration = (ScannerRegistration) this.firstArg;
                EventSink eventSink = scannerRegistration.sink;
                // A registration without a sink drops the value; otherwise secondArg must be
                // Serializable or the cast throws.
                if (eventSink != null) {
                    eventSink.success((Serializable) this.secondArg);
                    return;
                }
                return;
            case 20:
                ScannerRegistration scannerRegistration2 = (ScannerRegistration) this.firstArg;
                String errorMessage = (String) this.secondArg;
                EventSink eventSink2 = scannerRegistration2.sink;
                if (eventSink2 != null) {
                    AtomicHolder atomicHolder = eventSink2.holder;
                    // Only the still-active sink may report the error.
                    if (!eventSink2.ended.get() && ((AtomicReference) atomicHolder.activeSink).get() == eventSink2) {
                        // For an active sink, the channel's codec encodes an error envelope with
                        // the barcode error code and the message, and it is sent under the
                        // channel's name; a sink that has ended or been replaced sends nothing.
                        ChannelEndpoint channelEndpoint = atomicHolder.channel;
                        channelEndpoint.messenger.send(channelEndpoint.name, channelEndpoint.codec.encodeErrorEnvelope("MOBILE_SCANNER_BARCODE_ERROR", errorMessage, null));
                    }
                }
                return;
            case 21:
                ScanTask scanTask = (ScanTask) this.firstArg;
                ScanCallback scanCallback = (ScanCallback) this.secondArg;
                try {
                    // get waits for the scan task and its value is discarded; any exception,
                    // including interruption, becomes a single onFailure call, and the exception
                    // itself is dropped.
                    scanTask.get();
                    return;
                } catch (Exception unused) {
                    scanCallback.onFailure();
                    return;
                }
            case 22:
                ScannerHandler scannerHandler = (ScannerHandler) this.firstArg;
                List list = (List) this.secondArg;
                // The pending result is answered at most once. It is cleared whether or not it was
                // set, so a later success or error for the same request finds null and sends
                // nothing.
                MethodChannelResult methodChannelResult2 = scannerHandler.pendingResult;
                if (methodChannelResult2 != null) {
                    // The reply is a two-entry map, with name set to barcode and the detected list
                    // under data.
                    methodChannelResult2.success(MapBuilder.of(new NamedValue("name", "barcode"), new NamedValue("data", list)));
                }
                scannerHandler.pendingResult = null;
                return;
            case 23:
                ScannerHandler scannerHandler2 = (ScannerHandler) this.firstArg;
                String message = (String) this.secondArg;
                MethodChannelResult methodChannelResult3 = scannerHandler2.pendingResult;
                if (methodChannelResult3 != null) {
                    // Uses the same pending result and code as the sink error in opcode 20, with
                    // details left null.
                    methodChannelResult3.error("MOBILE_SCANNER_BARCODE_ERROR", message, null);
                }
                scannerHandler2.pendingResult = null;
                return;
            case 24:
                MethodChannelResult methodChannelResult4 = (MethodChannelResult) this.firstArg;
                // Builds an eight-entry reply describing the preview texture. Width and height are
                // nested as their own two-entry map under size, so a reader takes size then width
                // rather than a top-level width.
                NamedValue[] values = new NamedValue[8];
                NamedValue[] size = new NamedValue[2];
                SurfaceTextureInfo surfaceTextureInfo = (SurfaceTextureInfo) this.secondArg;
                size[0] = new NamedValue("width", surfaceTextureInfo.width);
                size[1] = new NamedValue("height", surfaceTextureInfo.height);
                values[0] = new NamedValue("textureId", surfaceTextureInfo.textureId);
                values[1] = new NamedValue("size", MapBuilder.of(size));
                values[2] = new NamedValue("naturalDeviceOrientation", surfaceTextureInfo.naturalDeviceOrientation);
                values[3] = new NamedValue("handlesCropAndRotation", surfaceTextureInfo.handlesCropAndRotation);
                values[4] = new NamedValue("sensorOrientation", surfaceTextureInfo.sensorOrientation);
                values[5] = new NamedValue("currentTorchState", surfaceTextureInfo.currentTorchState);
                values[6] = new NamedValue("numberOfCameras", surfaceTextureInfo.numberOfCameras);
                values[7] = new NamedValue("cameraDirection", surfaceTextureInfo.cameraDirection);
                methodChannelResult4.success(MapBuilder.of(values));
                return;
            case 25:
                Exception exc = (Exception) this.firstArg;
                MethodChannelResult methodChannelResult5 = (MethodChannelResult) this.secondArg;
                // Types are checked in this order, so a subclass of an earlier type gets that
                // type's code; anything else, including a null exception, since instanceof is
                // false for null, gets the generic code.
                if (exc instanceof AlreadyStartedException) {
                    methodChannelResult5.error("MOBILE_SCANNER_ALREADY_STARTED_ERROR", "The scanner was already started.", null);
                } else if (exc instanceof CameraException) {
                    methodChannelResult5.error("MOBILE_SCANNER_CAMERA_ERROR", "An error occurred when opening the camera.", null);
                } else if (exc instanceof NoCameraException) {
                    methodChannelResult5.error("MOBILE_SCANNER_NO_CAMERA_ERROR", "No cameras available.", null);
                } else {
                    methodChannelResult5.error("MOBILE_SCANNER_GENERIC_ERROR", "An unknown error occurred.", null);
                }
                return;
            case 26:
                CaptureCallbackHolder captureCallbackHolder = (CaptureCallbackHolder) this.firstArg;
                CameraCaptureSession session = (CameraCaptureSession) this.secondArg;
                // Reports an aborted capture sequence for the given session, passing -1 as the
                // sequence id.
                captureCallbackHolder.callback.onCaptureSequenceAborted(session, -1);
                return;
            case 27:
                ((CameraCallbacks) this.firstArg).dispatch((CameraEvent) this.secondArg);
                return;
            case 28:
                Surface surface = (Surface) this.firstArg;
                SurfaceTexture surfaceTexture = (SurfaceTexture) this.secondArg;
                // The Surface is released before the SurfaceTexture; if the first release throws,
                // the texture is not released.
                surface.release();
                surfaceTexture.release();
                return;
            default:
                ThreadGuard threadGuard = (ThreadGuard) this.firstArg;
                Runnable runnable2 = (Runnable) this.secondArg;
                ThreadLocal flag = threadGuard.flag;
                // The guard's ThreadLocal marks the current thread while the runnable executes.
                // remove in finally clears the mark even when the runnable throws, so a reused
                // thread starts unmarked instead of holding a stale value.
                flag.set(Boolean.TRUE);
                try {
                    runnable2.run();
                    return;
                } finally {
                    flag.remove();
                }
        }
    }
}
