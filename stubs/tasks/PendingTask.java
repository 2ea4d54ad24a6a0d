// GMS Tasks Task stand-in: an asynchronous result.
package tasks;

public abstract class PendingTask {
}
