// Flutter scanner plugin stand-in: told when a scan task fails.
package callbacks;

public interface ScanCallback {
    void onFailure();
}
