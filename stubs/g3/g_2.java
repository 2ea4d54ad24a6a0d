// datatransport stand-in: the SQLite event store.
package g3;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class g_2 {
    public final m3.g_2 g;
    public final a_2 i;
    private final i_2 schema;

    public g_2(m3.g_2 wallClock, m3.g_2 monotonicClock, a_2 config, i_2 schema) {
        // The monotonic clock is ignored here; datatransport's store keeps it.
        g = wallClock;
        i = config;
        this.schema = schema;
    }

    public SQLiteDatabase a() {
        return schema.getWritableDatabase();
    }

    /** Applies fn to the cursor, then closes it. */
    public static Object g(Cursor cursor, d_2 fn) {
        try {
            return fn.apply(cursor);
        } finally {
            cursor.close();
        }
    }
}
