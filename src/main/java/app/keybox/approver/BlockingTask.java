/*
 * Single-method contract for a main-thread step; DeferredTask is one implementation.
 */
package app.keybox.approver;

/** Work run on the main thread while the posting thread waits for it. */
public interface BlockingTask {
    void run();
}
