// ML Kit (Firebase encoders) AtProtobuf stand-in: builds a zzfe field-tag annotation.
package com.google.android.gms.internal.mlkit_vision_barcode;

import java.lang.annotation.Annotation;

public class zzfa {
    private int tag;

    public zzfa zza(int tag) {
        this.tag = tag;
        return this;
    }

    public zzfe zzb() {
        int tag = this.tag;
        // Equality here is by identity, not member by member as Annotation specifies.
        return new zzfe() {
            public int zza() {
                return tag;
            }

            public Class<? extends Annotation> annotationType() {
                return zzfe.class;
            }
        };
    }
}
