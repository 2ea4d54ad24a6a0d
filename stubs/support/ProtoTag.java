// Firebase encoders AtProtobuf.ProtobufImpl stand-in: a field tag with its int encoding.
package support;

import java.lang.annotation.Annotation;

public class ProtoTag implements Annotation {
    public final int tag;
    public final TagEncoding encoding;

    public ProtoTag(int tag, TagEncoding encoding) {
        this.tag = tag;
        this.encoding = encoding;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return ProtoTag.class;
    }
}
