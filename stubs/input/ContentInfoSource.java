// AndroidX InputContentInfoCompat stand-in: content the IME commits (URI, description, link, permission).
package input;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

/**
 * Needs the platform InputContentInfo of API 25; AndroidX also works below that release.
 */
public class ContentInfoSource {
    public final InputContentInfo info;

    public ContentInfoSource(InputContentInfo info) {
        this.info = info;
    }

    public void requestPermission() {
        info.requestPermission();
    }

    public Object unwrap() {
        return info;
    }

    public ClipDescription getDescription() {
        return info.getDescription();
    }

    public Uri getContentUri() {
        return info.getContentUri();
    }

    public Uri getLinkUri() {
        return info.getLinkUri();
    }
}
