// Editor view stand-in: receives content committed by the IME and keeps the last payload.
package widget;

import android.content.Context;
import android.view.ContentInfo;
import android.view.View;

public class InputView extends View {
    public Object received;

    public InputView(Context context) {
        super(context);
    }

    @Override
    public ContentInfo onReceiveContent(ContentInfo payload) {
        received = payload;
        return null;
    }
}
