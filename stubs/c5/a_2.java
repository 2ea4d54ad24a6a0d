// Flutter image decoder stand-in: the header listener; decodes into a software bitmap.
package c5;

import android.graphics.ImageDecoder;

public class a_2 implements ImageDecoder.OnHeaderDecodedListener {
    public a_2(Object owner) {}

    @Override
    public void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
    }
}
