// Flutter scanner plugin stand-in: receives scan errors as text.
package barcode;

public interface ScanCallback {
    void onError(String message);
}
