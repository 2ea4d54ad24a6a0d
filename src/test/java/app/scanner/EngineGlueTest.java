/*
 * Covers two MultiCallback roles: reading the handled flag from key-event replies, and committing
 * input content to a view as ContentInfo, with read-permission handling.
 */
package app.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;
import android.view.inputmethod.InputContentInfo;

import input.ContentInfoSource;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import shared.KeyEventResponse;

import widget.ContentHolder;
import widget.InputView;

@RunWith(RobolectricTestRunner.class)
public class EngineGlueTest {
    private static final String INFO_KEY = "androidx.core.view.extra.INPUT_CONTENT_INFO";

    /**
     * Sends the reply through two nested type-0 callbacks and returns what reached the
     * KeyEventResponse.
     */
    private Boolean keyReply(Object json) {
        Boolean[] handled = new Boolean[1];
        new MultiCallback(0, new MultiCallback(0, (KeyEventResponse) h -> handled[0] = h)).handleKeyEventResult(json);
        return handled[0];
    }

    @Test
    public void keyEventReply() throws Exception {
        assertTrue(keyReply(new JSONObject("{\"handled\": true}")));
        assertFalse(keyReply(new JSONObject("{\"handled\": false}")));
        // A null reply means not handled and logs nothing; a reply without handled also means not
        // handled but logs one message.
        assertFalse(keyReply(null));
        assertTrue(ShadowLog.getLogsForTag("KeyEventChannel").isEmpty());
        assertFalse(keyReply(new JSONObject("{\"other\": 1}")));
        assertEquals(1, ShadowLog.getLogsForTag("KeyEventChannel").size());
    }

    @Test
    public void commitContentWithAndWithoutPermission() {
        InputView view = new InputView(RuntimeEnvironment.getApplication());
        MultiCallback ime = new MultiCallback(0, view);
        Uri uri = Uri.parse("content://images/1");
        Uri link = Uri.parse("https://example.com/1");
        InputContentInfo info = new InputContentInfo(uri, new ClipDescription("image", new String[]{"image/png"}), link);
        Bundle args = new Bundle();
        args.putString("k", "v");
        // Flag 1 requests read permission first. The view gets the URI, MIME type, source 2, link,
        // and a copy of the extras with the InputContentInfo added; the caller's bundle never gets
        // that key.
        assertTrue(ime.commitContent(new ContentHolder(new ContentInfoSource(info)), 1, args));
        ContentInfo got = (ContentInfo) view.received;
        assertEquals(uri, got.getClip().getItemAt(0).getUri());
        assertEquals("image/png", got.getClip().getDescription().getMimeType(0));
        assertEquals(2, got.getSource());
        assertEquals(link, got.getLinkUri());
        assertEquals("v", got.getExtras().getString("k"));
        assertSame(info, got.getExtras().getParcelable(INFO_KEY));
        assertFalse(args.containsKey(INFO_KEY));

        view.received = null;
        ContentInfoSource denied = new ContentInfoSource(info) {
            @Override
            public void requestPermission() {
                throw new SecurityException("denied");
            }
        };
        // When the permission request throws, the commit fails, nothing reaches the view and one
        // warning is logged.
        assertFalse(ime.commitContent(new ContentHolder(denied), 1, args));
        assertNull(view.received);
        assertEquals(1, ShadowLog.getLogsForTag("InputConnectionCompat").size());
        // Without flag 1 no permission is requested, the commit succeeds, and the caller's bundle
        // itself becomes the extras.
        assertTrue(ime.commitContent(new ContentHolder(denied), 0, args));
        assertSame(args, ((ContentInfo) view.received).getExtras());
    }
}
