// ML Kit BarcodeScanner stand-in: ZXing decodes the image's pixels; a code under a quarter of the width asks for zoom.
package com.google.mlkit.vision.barcode;

import android.graphics.Bitmap;

import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

import java.util.ArrayList;
import java.util.Arrays;

import tasks.TaskImpl;

public final class BarcodeScanner {
    public final ZoomSuggestionOptions zoom;

    public BarcodeScanner(ZoomSuggestionOptions zoom) {
        this.zoom = zoom;
    }

    /** Succeeds with the ZXing Results found (empty when none); fails when decoding throws anything else. */
    public TaskImpl process(InputImage image) {
        // Decodes on the calling thread before returning a finished task, unlike ML Kit, which
        // runs detection in the background and completes its Task later.
        try {
            Bitmap bitmap = image.bitmap;
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            int[] pixels = new int[w * h];
            bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
            BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)));
            Result[] found = new GenericMultipleBarcodeReader(new MultiFormatReader()).decodeMultiple(binary);
            ResultPoint[] points = found[0].getResultPoints();
            if (zoom != null && points.length > 1) {
                float span = ResultPoint.distance(points[0], points[1]);
                if (span * 4 < w) {
                    zoom.callback.setZoom(Math.min(zoom.maxSupportedZoomRatio, w / (2 * span)));
                }
            }
            return new TaskImpl(Arrays.asList(found), null);
        } catch (NotFoundException e) {
            return new TaskImpl(new ArrayList<>(), null);
        } catch (Exception e) {
            return new TaskImpl(null, e);
        }
    }

    public void close() {
        // ZXing holds nothing to release.
    }
}
