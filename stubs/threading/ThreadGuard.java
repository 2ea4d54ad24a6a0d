// Camera-pipe thread marker stand-in: a flag set while work runs on a thread.
package threading;

public class ThreadGuard {
    public final ThreadLocal<Boolean> flag = new ThreadLocal<>();
}
