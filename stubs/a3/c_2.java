// datatransport stand-in: a transport context, the backend and priority that events are uploaded with.
package a3;

public class c_2 {
    public final String backendName;
    public final int priority;
    public final byte[] extras;

    public c_2(String backendName, int priority, byte[] extras) {
        this.backendName = backendName;
        this.priority = priority;
        this.extras = extras;
    }
}
