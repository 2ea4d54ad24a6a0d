// Flutter scanner plugin stand-in: prepares a bitmap for the barcode scanner, which reads ARGB_8888.
package support;

import android.graphics.Bitmap;

public final class BarcodeDecoder {
    public static Bitmap preprocess(Bitmap bitmap) {
        return bitmap.copy(Bitmap.Config.ARGB_8888, false);
    }
}
