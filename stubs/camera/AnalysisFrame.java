// CameraX ImageProxy stand-in: a camera frame made from a Bitmap; it must be closed.
package camera;

import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.media.Image;

public final class AnalysisFrame {
    public final Bitmap bitmap;
    public final ImageInfo imageInfo = () -> 0;
    public final Media source = new Media();
    public int closeCount;

    public AnalysisFrame(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void close() {
        closeCount++;
    }

    /** The frame's media image. */
    public final class Media extends Image {
        public Image getMediaImage() {
            return this;
        }

        @Override
        public int getFormat() {
            return PixelFormat.RGBA_8888;
        }

        @Override
        public int getWidth() {
            return bitmap.getWidth();
        }

        @Override
        public int getHeight() {
            return bitmap.getHeight();
        }

        @Override
        public long getTimestamp() {
            return 0;
        }

        @Override
        public int getTransform() {
            return 0;
        }

        @Override
        public int getScalingMode() {
            return 0;
        }

        @Override
        public Plane[] getPlanes() {
            // Gives no planes, unlike an android.media.Image in RGBA_8888 format, which has one
            // plane holding the pixels.
            return new Plane[0];
        }

        @Override
        public void close() {
        }
    }
}
