/*
 * Holds the shared start flag and job; on shutdown the job receives a cancellation cause and the
 * field is cleared to null.
 */
package app.scanner;

import java.util.concurrent.atomic.AtomicBoolean;

import coroutines.CoroutineJob;

/** Collection of the camera-id flow; job is the collecting coroutine while started. */
public class CameraIdFlow {
    public final AtomicBoolean started = new AtomicBoolean();
    public CoroutineJob job;
}
