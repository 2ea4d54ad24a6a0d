// GMS TaskCompletionSource stand-in: a holds the task; k() completes it.
package g4;

public class k_2 {
    public final Task a = new Task();

    public static class Task extends concurrent.ScanTask {
        public void k() {
            complete(null);
        }
    }
}
