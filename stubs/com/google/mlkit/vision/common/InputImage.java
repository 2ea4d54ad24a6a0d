// ML Kit InputImage stand-in: a bitmap to scan; the rotation is not kept, ZXing finds QR codes at any angle.
package com.google.mlkit.vision.common;

import android.graphics.Bitmap;

public final class InputImage {
    public final Bitmap bitmap;

    private InputImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static InputImage fromBitmap(Bitmap bitmap, int rotation) {
        // Accepts any rotation, unlike ML Kit, which throws for values other than 0, 90, 180 or
        // 270.
        return new InputImage(bitmap);
    }
}
