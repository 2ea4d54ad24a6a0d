/*
 * Tests the event store's cleanup and rescheduling against a real SQLite database under
 * Robolectric. The store comes from ApproverBridge type 25 over a context supplier. Cleanup
 * through type 22 deletes events past a seven-day cutoff, which the one-minute margins pin down.
 * Rescheduling through type 0 schedules one job per transport context that has events.
 */
package app.keybox.approver;

import static org.junit.Assert.assertEquals;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import b4.lb;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EventStoreTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * 86,400,000 milliseconds.
     */
    private final long day = 24 * 3600 * 1000L;

    private g3.g_2 store() {
        r5.a_2 app = () -> context;
        return (g3.g_2) new ApproverBridge(25, new ApproverBridge(0, app)).get();
    }

    /**
     * Inserts one row from alternating column and value pairs, all stored as strings;
     * insertOrThrow turns a constraint failure into a test failure.
     */
    private void row(SQLiteDatabase db, String table, Object... pairs) {
        ContentValues values = new ContentValues();
        for (int k = 0; k < pairs.length; k += 2) {
            values.put((String) pairs[k], String.valueOf(pairs[k + 1]));
        }
        db.insertOrThrow(table, null, values);
    }

    @Test
    public void cleanUpDeletesOnlyEventsOlderThanTheConfiguredAge() {
        g3.g_2 store = store();
        SQLiteDatabase db = store.a();
        // The schema is at version 4.
        assertEquals(4, db.getVersion());
        long now = System.currentTimeMillis();
        // Ages of 9 days and of 7 days plus a minute fall past the cutoff; 7 days minus a minute,
        // 1 day and 0 stay.
        for (long age : new long[]{9 * day, 7 * day + 60000, 7 * day - 60000, day, 0}) {
            row(db, "events", "context_id", 1, "timestamp_ms", now - age);
        }
        // The first cleanup deletes 2 rows and the second finds none, leaving 3 of the 5.
        assertEquals(2, new ApproverBridge(22, store).i());
        assertEquals(0, new ApproverBridge(22, store).i());
        assertEquals(3, android.database.DatabaseUtils.queryNumEntries(db, "events"));
        db.close();
    }

    @Test
    public void reschedulesEachContextThatHasEvents() {
        lb owner = new lb(null);
        owner.h = store();
        List<String> calls = new ArrayList<>();
        // Records the backend name, attempt and force flag, then still schedules through super.
        owner.i = new a3.b_2(context, null, null, 4) {
            @Override
            public void D(a3.c_2 transport, int attempt, boolean force) {
                calls.add(transport.backendName + attempt + force);
                super.D(transport, attempt, force);
            }
        };
        SQLiteDatabase db = ((g3.g_2) owner.h).a();
        String[] names = {"a", "b", "c"};
        for (int id = 1; id <= 3; id++) {
            row(db, "transport_contexts", "_id", id, "backend_name", names[id - 1], "priority", 0);
        }
        // Context 1 gets two events, context 2 one and context 3 none.
        for (int id : new int[]{1, 1, 2}) {
            row(db, "events", "context_id", id, "timestamp_ms", 0);
        }
        // Each context with events gets exactly one call, with attempt 1 and force false, whatever
        // its event count, and one pending job whose backendName matches.
        new ApproverBridge(0, owner).i();
        db.close();
        Collections.sort(calls);
        assertEquals(List.of("a1false", "b1false"), calls);
        List<String> scheduled = new ArrayList<>();
        for (JobInfo job : context.getSystemService(JobScheduler.class).getAllPendingJobs()) {
            scheduled.add(job.getExtras().getString("backendName"));
        }
        Collections.sort(scheduled);
        assertEquals(List.of("a", "b"), scheduled);
    }
}
