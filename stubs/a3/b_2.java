// datatransport stand-in: made by the type-10 factory; the scheduler, which schedules a context's upload with JobScheduler.
package a3;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.PersistableBundle;

import java.util.Arrays;
import java.util.Objects;

public class b_2 {
    public final Context context;

    public b_2(Context context, m3.g_2 wallClock, m3.g_2 monotonicClock, int kind) {
        this.context = context;
    }

    /** Schedules an upload of the context's events unless one is pending; force schedules it anyway. */
    public void D(c_2 transport, int attempt, boolean force) {
        JobScheduler scheduler = context.getSystemService(JobScheduler.class);
        int id = Objects.hash(transport.backendName, transport.priority, Arrays.hashCode(transport.extras));
        if (!force && scheduler.getPendingJob(id) != null) {
            return;
        }
        PersistableBundle extras = new PersistableBundle();
        extras.putString("backendName", transport.backendName);
        extras.putInt("priority", transport.priority);
        extras.putInt("attemptNumber", attempt);
        // Unlike datatransport's JobInfoScheduler, the delay here is a flat 30 s per attempt and
        // the extras bytes are left out of the job bundle.
        scheduler.schedule(new JobInfo.Builder(id, new ComponentName(context, "UploadService"))
                .setMinimumLatency(30000L * attempt).setExtras(extras).build());
    }
}
