// AndroidX stand-in: the IME content handed to commitContent, and the API 31+ ContentInfoCompat builder.
package widget;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

public class ContentHolder implements view.ContentBuilder {
    public Object payload;

    public ContentHolder(Object payload) {
        this.payload = payload;
    }

    public ContentHolder(ClipData clip, int source) {
        // Uses the platform builder, so needs API 31, unlike ContentInfoCompat.Builder.
        payload = new ContentInfo.Builder(clip, source);
    }

    @Override
    public void setLinkUri(Uri uri) {
        ((ContentInfo.Builder) payload).setLinkUri(uri);
    }

    @Override
    public void setExtras(Bundle extras) {
        ((ContentInfo.Builder) payload).setExtras(extras);
    }

    @Override
    public Object build() {
        return ((ContentInfo.Builder) payload).build();
    }
}
