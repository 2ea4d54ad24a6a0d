/*
 * One class stands in for many callback interfaces: each instance holds a kind code and a
 * delegate, and every method casts delegate to the type it needs, some also branching on kind.
 * Camera frames arrive through analyzeImage and scanImage. scanImage throttles, converts the frame
 * to an InputImage and hands it to the barcode scanner, registering a kind-11 instance plus
 * failure and cancel listeners that share one closed flag and one bitmap holder. attachCompleter
 * links futures to a coroutine job or runs camera shutdown; shutdown creates a kind-8 instance
 * whose call stores the registry's deinit completer. Other methods handle IME content commits, key
 * event replies, zoom requests, a clipboard method call and plain function forwarding.
 */
package app.scanner;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.Image;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.os.PersistableBundle;
import android.util.Log;
import android.view.ContentInfo;
import android.view.inputmethod.InputConnection;

import actions.DelayedAction;
import actions.Invocation;
import app.keybox.approver.TaskRunnable;

import async.AsyncTransform;
import async.ImmediateFutures;

import scanner.NoCameraException;
import barcode.ResultHandler;
import barcode.ScanCallback;
import barcode.ScanFailureListener;
import barcode.ScanSuccessHandler;
import barcode.ScannerController;
import barcode.ScannerHandler;

import binding.CameraHandle;
import binding.VoidFunction;

import bridge.FunctionBridge;

import camera.AnalysisFrame;
import camera.CameraState;
import camera.FrameResult;
import camera.ImageInfo;
import camera.ImageProxy;
import camera.SessionHolder;

import channels.MethodHandler;
import channels.ReplyHandler;

import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.ZoomSuggestionOptions;
import com.google.mlkit.vision.common.InputImage;

import concurrent.ScanTask;

import core.AeState;
import core.AfState;
import core.AwbState;
import core.CameraCallback;
import core.CameraControlHandle;
import core.CaptureState;
import core.ComponentHolder;
import core.ImageReaderListener;
import core.ListenerRegistry;
import core.ZoomController;

import coroutines.CoroutineJob;

import executors.TaskExecutor;

import frames.FrameBuffer;

import functions.Transform;

import futures.CompleterResolver;
import futures.ResultSink;

import handlers.ErrorCallback;

import input.ContentInfoSource;

import interop.CaptureImageInfo;

import java.util.concurrent.atomic.AtomicBoolean;

import messaging.MethodChannelResult;

import options.DetectionSpeed;

import org.json.JSONException;
import org.json.JSONObject;

import refs.Holder;

import shared.KeyEventResponse;

import space.keybox.app.MainActivity;

import support.BarcodeDecoder;
import support.BitmapConverter;
import support.DebugFlags;
import support.FutureAdapter;
import support.TaskExecutors;

import tasks.CompleteListener;
import tasks.FailureListener;
import tasks.MainExecutors;
import tasks.PendingTask;
import tasks.SuccessListener;
import tasks.TaskImpl;

import view.ContentBuilder;
import view.LegacyContentBuilder;
import view.ViewContent;

import widget.ContentHolder;
import widget.InputView;

/**
 * If a method is called while delegate has the wrong type, it fails with ClassCastException, so
 * the kind and delegate given to the constructor must match the interface the caller will use.
 */
public final class MultiCallback implements CompleterResolver, MethodHandler, AsyncTransform, Transform, CameraCallback,
        ReplyHandler, SuccessListener, FailureListener, CompleteListener, ZoomSuggestionOptions.ZoomCallback {
    /**
     * Selects the branch in accept, analyzeImage, scanImage and attachCompleter; the other methods
     * ignore it.
     */
    public final int kind;
    /**
     * Target object; the type it must have depends on the method called and, for the switching
     * methods, on kind.
     */
    public final Object delegate;

    public MultiCallback(int kind, Object delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public void accept(Object t) {
        // Kind 11 is the barcode success path created in scanImage; every other kind treats the
        // delegate as a ResultHandler.
        switch (kind) {
            case 11:
                ((ScanSuccessHandler) delegate).invoke(t);
                break;
            default:
                ((ResultHandler) this.delegate).invoke(t);
                break;
        }
    }

    /**
     * Runs the FunctionBridge on the barcodes and casts the result to ScanTask; a result of
     * another type throws ClassCastException.
     */
    @Override
    public ScanTask apply(Object barcodes) {
        return (ScanTask) ((FunctionBridge) delegate).invoke(barcodes);
    }

    @Override
    public void analyzeImage(ImageReaderListener listener) {
        // Kind 6 counts the image as open under the callback's lock, so the count is already
        // raised when handleImage runs.
        switch (kind) {
            case 6:
                FrameResult callback = (FrameResult) this.delegate;
                synchronized (callback.lock) {
                    callback.openCount++;
                }
                callback.handleImage(listener);
                return;
            default:
                FrameCollector controller = (FrameCollector) this.delegate;
                try {
                    ImageProxy image = listener.acquireLatestImage();
                    if (image == null) {
                        return;
                    }
                    // The buffer keeps settled frames newest first and holds at most three. When
                    // three are stored, the oldest is removed before the new frame is added, so
                    // the size goes 3, 2, 3.
                    FrameBuffer sensorController = controller.frameBuffer;
                    Object popped = null;
                    // Throws NullPointerException here if the collector has no buffer, before any
                    // image is stored.
                    sensorController.getClass();
                    CaptureState cameraState = null;
                    ImageInfo info = image.getImageInfo();
                    if (info instanceof CaptureImageInfo) {
                        cameraState = ((CaptureImageInfo) info).captureResult;
                    }
                    // Only keep frames whose focus, exposure and white balance have settled
                    if (cameraState != null && (cameraState.getAfState() == AfState.LOCKED_FOCUSED || cameraState.getAfState() == AfState.PASSIVE_FOCUSED) &&
                            cameraState.getAeState() == AeState.CONVERGED && cameraState.getAwbState() == AwbState.CONVERGED) {
                        synchronized (sensorController.lock) {
                            if (sensorController.frames.size() >= 3) {
                                popped = sensorController.removeOldest();
                            }
                            sensorController.frames.addFirst(image);
                        }
                        // The evicted frame is closed outside the lock, and only when the buffer
                        // has a listener.
                        if (sensorController.listener != null && popped != null) {
                            ((ImageProxy) popped).close();
                        }
                    } else {
                        // Frames that have not settled are closed at once instead of being kept.
                        image.close();
                    }
                } catch (IllegalStateException e) {
                    // Acquiring can fail with IllegalStateException; the frame is then skipped,
                    // and the failure is logged only when error logging is on.
                    if (DebugFlags.isErrorLoggable()) {
                        Log.e("CXCP", "Failed to acquire latest image");
                    }
                }
        }
    }

    public void scanImage(AnalysisFrame image) {
        // Kind 5 forwards the frame to the nested instance, which runs this same method with its
        // own kind.
        switch (kind) {
            case 5:
                ((MultiCallback) this.delegate).scanImage(image);
                return;
            default:
                final ScannerController scanner = (ScannerController) this.delegate;
                final ImageInfo proxy = image.imageInfo;
                Image media = image.source.getMediaImage();
                // Frames without a media image cannot be scanned and are closed straight away.
                if (media == null) {
                    image.close();
                    return;
                }

                final ScanCallback callback = scanner.callback;

                // While throttled is set in NORMAL speed, frames are dropped and closed without
                // being scanned.
                if (scanner.detectionSpeed == DetectionSpeed.NORMAL && scanner.throttled) {
                    image.close();
                    return;
                }

                // The first NORMAL frame sets the flag and schedules a DelayedAction on the main
                // looper after timeoutMillis; other speeds are never throttled here.
                if (scanner.detectionSpeed == DetectionSpeed.NORMAL) {
                    scanner.throttled = true;
                    new Handler(Looper.getMainLooper()).postDelayed(new DelayedAction(20, scanner), scanner.timeoutMillis);
                }

                // Both objects are shared with every completion path, so whichever path runs can
                // close the frame and the preprocessed bitmap.
                Holder bitmapRef = new Holder();
                AtomicBoolean imageClosed = new AtomicBoolean(false);
                InputImage inputImage;

                try {
                    // On the bitmap path, the converted bitmap is preprocessed and then recycled
                    // in the finally block, even if preprocessing throws. The InputImage is then
                    // built from the preprocessed copy with the frame's rotation.
                    if (scanner.convertToBitmap) {
                        Bitmap bitmap = BitmapConverter.fromFrame(image);
                        try {
                            bitmapRef.value = BarcodeDecoder.preprocess(bitmap);
                        } finally {
                            bitmap.recycle();
                        }
                        inputImage = InputImage.fromBitmap((Bitmap) bitmapRef.value, proxy.getRotationDegrees());
                    } else {
                        inputImage = (InputImage) scanner.imageConverter.convert(media, proxy.getRotationDegrees());
                    }
                } catch (Exception ex) {
                    // A conversion failure closes the frame and reports the localized message, or
                    // toString when there is none.
                    ScannerController.closeFrame(imageClosed, bitmapRef, image);
                    String message = ex.getLocalizedMessage();
                    callback.onError(message == null ? ex.toString() : message);
                    return;
                }

                BarcodeScanner barcodeScanner = scanner.barcodeScanner;
                // Without a scanner the frame is closed and no error is reported.
                if (barcodeScanner == null) {
                    ScannerController.closeFrame(imageClosed, bitmapRef, image);
                } else {
                    try {
                        // The success, failure and cancel listeners all run on the main thread,
                        // and each one closes the frame through the shared flag and holder.
                        PendingTask barcodeTask = barcodeScanner.process(inputImage);
                        MultiCallback success = new MultiCallback(11, new ScanSuccessHandler(scanner, image, inputImage, imageClosed, bitmapRef));

                        TaskImpl taskObj = (TaskImpl) barcodeTask;
                        TaskExecutor executor = MainExecutors.MAIN_THREAD;
                        taskObj.addOnSuccessListener(executor, success);
                        taskObj.addOnFailureListener(executor, new ScanFailureListener(scanner, imageClosed, bitmapRef, image));
                        taskObj.addOnCanceledListener(executor, () -> ScannerController.closeFrame(imageClosed, bitmapRef, image));
                    } catch (Exception ex) {
                        // Errors while starting the scan or registering listeners are handled like
                        // conversion errors.
                        ScannerController.closeFrame(imageClosed, bitmapRef, image);
                        String message = ex.getLocalizedMessage();
                        callback.onError(message == null ? ex.toString() : message);
                    }
                }
        }
    }

    /**
     * Turns an IME content commit into a ClipData and passes it to performReceiveContent,
     * returning true only when that call gives back null.
     */
    public boolean commitContent(ContentHolder info, int flags, Bundle args) {
        InputView connection = (InputView) this.delegate;
        int sdk = Build.VERSION.SDK_INT;
        // On API 25+, the grant flag asks for read permission first. If that request fails, nothing is
        // inserted and false is returned.
        if (sdk >= Build.VERSION_CODES.N_MR1 && (flags & InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                ((ContentInfoSource) info.payload).requestPermission();
            } catch (Exception ex) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", ex);
                return false;
            }
            // The unwrapped payload is stored under the androidx input-content key in a copy of
            // args, so the caller's bundle is not changed; a null args is replaced by a new empty
            // bundle.
            Parcelable linkUri = (Parcelable) ((ContentInfoSource) info.payload).unwrap();
            if (args == null) {
                args = new Bundle();
            } else {
                args = new Bundle(args);
            }
            args.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", linkUri);
        }

        ContentInfoSource source = (ContentInfoSource) info.payload;
        // The clip holds one item with the content URI and uses the payload's description.
        ClipData clip = new ClipData(source.getDescription(), new ClipData.Item(source.getContentUri()));
        ContentBuilder wrapped;
        // API 31+ uses ContentHolder and older releases use LegacyContentBuilder. Both are given
        // the input method as their source.
        if (sdk >= Build.VERSION_CODES.S) {
            wrapped = new ContentHolder(clip, ContentInfo.SOURCE_INPUT_METHOD);
        } else {
            LegacyContentBuilder newWrapped = new LegacyContentBuilder();
            wrapped = newWrapped;
            newWrapped.clip = clip;
            newWrapped.source = ContentInfo.SOURCE_INPUT_METHOD;
        }

        // Both branches get the link URI and the extras, which now include the permission payload
        // if it was added.
        wrapped.setLinkUri(source.getLinkUri());
        wrapped.setExtras(args);

        return ViewContent.performReceiveContent(connection, wrapped.build()) == null;
    }

    /**
     * Closes the scanner when the task finishes, whatever its outcome; task.getClass throws if
     * task is null.
     */
    @Override
    public void onComplete(PendingTask task) {
        BarcodeScanner scanner = (BarcodeScanner) this.delegate;
        task.getClass();
        scanner.close();
    }

    /**
     * Passes the localized message, or toString when that is null, to the error callback.
     */
    @Override
    public void onFailure(Exception e) {
        ErrorCallback callback = (ErrorCallback) this.delegate;
        String message = e.getLocalizedMessage();
        callback.invoke(message == null ? e.toString() : message);
    }

    @Override
    public Object attachCompleter(ResultSink sink) {
        // Kind 0 bridges a coroutine job to sink and kind 4 runs camera shutdown. Any other kind,
        // including the kind 8 created below, stores sink as the registry's deinit completer.
        switch (kind) {
            case 0:
                CoroutineJob job = (CoroutineJob) this.delegate;
                // The FunctionBridge of kind 4 receives sink and is run when the job completes.
                job.invokeOnCompletion(new FunctionBridge(4, sink));
                return "Job.asListenableFuture";
            case 4:
                SessionHolder session = (SessionHolder) this.delegate;
                // Stops the worker first; the camera state is reset only if it has been
                // initialized, and the reset runs under its lock.
                session.worker.stop();
                if (session.cameraState.isInitialized()) {
                    CameraState cameraState = (CameraState) session.cameraState.getValue();
                    synchronized (cameraState.lock) {
                        cameraState.listener.disable();
                        cameraState.observers.clear();
                        cameraState.lastRotation = -1;
                    }
                }
                ListenerRegistry registry = session.registry;
                ScanTask deinitTask;

                // Under the registry lock, an empty registry reuses the stored deinit future or
                // falls back to NULL_FUTURE. Otherwise a deinit future is created only if none is
                // stored, so repeated shutdowns share it.
                synchronized (registry.lock) {
                    deinitTask = registry.deinitFuture;

                    if (registry.cameras.isEmpty()) {
                        if (deinitTask == null) {
                            deinitTask = ImmediateFutures.NULL_FUTURE;
                        }
                    } else {
                        if (deinitTask == null) {
                            MultiCallback wrapper = new MultiCallback(8, registry);
                            deinitTask = FutureAdapter.getFuture(wrapper);
                            registry.deinitFuture = deinitTask;
                        }

                        // Each camera is listed in releasing before its release starts, and the
                        // map is cleared afterwards, so a later shutdown finds no cameras and
                        // reuses the stored future.
                        registry.releasing.addAll(registry.cameras.values());

                        for (ComponentHolder holder : registry.cameras.values()) {
                            // A TaskRunnable of kind 12 runs on the direct executor when that
                            // holder's release completes.
                            holder.release().addListener(new TaskRunnable(registry, 12, holder), TaskExecutors.directExecutor());
                        }

                        registry.cameras.clear();
                    }
                }

                // Once the deinit future is done, a TaskRunnable of kind 4 runs with sink on the
                // session executor.
                deinitTask.addListener(new TaskRunnable(session, 4, sink), session.executor);
                // Each branch returns a fixed label string for its operation.
                return "CameraX shutdownInternal";
            default:
                ListenerRegistry repository = (ListenerRegistry) this.delegate;
                synchronized (repository.lock) {
                    // The completer is stored under the repository lock, the same lock held while
                    // the kind-4 branch creates the future.
                    repository.deinitCompleter = sink;
                }
                return "CameraRepository-deinit";
        }
    }

    @Override
    public void handleKeyEventResult(Object reply) {
        // The delegate is another MultiCallback, and that instance's delegate is the
        // KeyEventResponse.
        MultiCallback delegate2 = (MultiCallback) this.delegate;
        boolean handled = false;

        // A null reply, or one whose handled flag cannot be read, counts as not handled; the
        // response is completed in every case.
        if (reply != null) {
            try {
                handled = ((JSONObject) reply).getBoolean("handled");
            } catch (JSONException e) {
                Log.e("KeyEventChannel", "Unable to unpack JSON message: " + e);
            }
        }
        KeyEventResponse response = (KeyEventResponse) delegate2.delegate;
        response.complete(handled);
    }

    @Override
    public boolean setZoom(float scaleFactor) {
        // Returns true once a camera is present and applies the ratio only if the camera has a
        // control. With no camera, NoCameraException is thrown and caught, and false is returned.
        ScannerHandler controller = (ScannerHandler) this.delegate;

        try {
            ScannerController scanner = controller.scannerController;

            // Throws NullPointerException if the handler has no controller; that exception is not
            // caught here.
            scanner.getClass();

            CameraHandle camera = scanner.camera;
            if (camera == null) {
                throw new NoCameraException();
            } else {
                CameraControlHandle zoomState = camera.getControl();
                if (zoomState != null) {
                    ((ZoomController) zoomState).setZoomRatio(scaleFactor);
                }

                return true;
            }
        } catch (NoCameraException ex) {
            return false;
        }
    }

    /**
     * Only copySensitive is handled; every other method name gets notImplemented.
     */
    @Override
    public void onMethodCall(Invocation call, MethodChannelResult result) {
        MainActivity activity = (MainActivity) this.delegate;
        call.getClass();
        if (!((String) call.method).equals("copySensitive")) {
            result.notImplemented();
        } else {
            Object argument = call.arguments;
            String text;
            // A missing or non-string argument becomes null and is rejected with a bad_args error.
            if (!(argument instanceof String)) {
                text = null;
            } else {
                text = (String) argument;
            }

            if (text == null) {
                result.error("bad_args", "expected text", null);
            } else {
                Object service = activity.getSystemService(Context.CLIPBOARD_SERVICE);
                service.getClass();
                ClipboardManager clipboardManager = (ClipboardManager) service;
                ClipData clip = ClipData.newPlainText(activity.clipLabel, text);
                ClipDescription clipDescription = clip.getDescription();
                // The clip description is marked sensitive before the clip is set, so the clip
                // carries the flag from the start.
                PersistableBundle extras = new PersistableBundle();
                extras.putBoolean(ClipDescription.EXTRA_IS_SENSITIVE, true);
                clipDescription.setExtras(extras);
                clipboardManager.setPrimaryClip(clip);
                // Clear the copied text again after one minute
                new Handler(Looper.getMainLooper()).postDelayed(new TaskRunnable(clipboardManager, 1, activity), 60000L);
                // Success is reported as soon as the clear is scheduled, without waiting for it to
                // run.
                result.success(null);
            }
        }
    }

    /**
     * Forwards to the delegate VoidFunction and returns its result.
     */
    @Override
    public Object transform(Object value) {
        return ((VoidFunction) this.delegate).invoke(value);
    }
}
