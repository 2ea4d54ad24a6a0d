// AndroidX ViewCompat stand-in: hands content to the view's receive-content path; returns what was not consumed.
package view;

import android.os.Build;
import android.view.ContentInfo;

import widget.InputView;

public final class ViewContent {
    public static Object performReceiveContent(InputView view, Object content) {
        if (Build.VERSION.SDK_INT >= 31) {
            return view.performReceiveContent((ContentInfo) content);
        }
        // Below API 31 this only stores the content and returns null, unlike ViewCompat's listener
        // path.
        view.received = content;
        return null;
    }
}
