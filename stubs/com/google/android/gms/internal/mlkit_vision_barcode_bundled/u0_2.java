// protobuf CodedOutputStream stand-in: computeTagSize.
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

public class u0_2 {
    public static int a(int field) {
        // Varint size of the tag (field << 3): 7 bits per byte.
        return (352 - Integer.numberOfLeadingZeros(field << 3) * 9) >>> 6;
    }
}
