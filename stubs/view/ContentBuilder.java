// AndroidX ContentInfoCompat.BuilderCompat stand-in: builds received content (clip, source, link, extras).
package view;

import android.net.Uri;
import android.os.Bundle;

public interface ContentBuilder {
    void setLinkUri(Uri uri);

    void setExtras(Bundle extras);

    Object build();
}
