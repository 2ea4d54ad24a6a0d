// CameraX Logger stand-in: level checks and warnings.
package support;

import android.util.Log;

public class DebugFlags {
    public static boolean isErrorLoggable() {
        return Log.isLoggable("CameraX", Log.ERROR);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
