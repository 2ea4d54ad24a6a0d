// datatransport stand-in: the event store's config.
package g3;

public class a_2 {
    public static final a_2 f = new a_2();
    /** Events older than this (ms) are cleaned up: 7 days. */
    public long d = 7 * 24 * 3600 * 1000L;
}
