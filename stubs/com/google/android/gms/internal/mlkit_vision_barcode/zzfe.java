// ML Kit (Firebase encoders) @Protobuf stand-in: a field-tag annotation.
package com.google.android.gms.internal.mlkit_vision_barcode;

import java.lang.annotation.Annotation;

public interface zzfe extends Annotation {
    int zza();
}
