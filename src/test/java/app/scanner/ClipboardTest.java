/*
 * Checks the clipboard channel's copySensitive: the clip carries the activity's label and the
 * sensitive extra and is cleared after about a minute, unless replaced. A non-string argument
 * gives bad_args and an unknown method a null reply.
 */
package app.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Looper;

import java.time.Duration;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import space.keybox.app.Dart;
import space.keybox.app.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class ClipboardTest {
    private final Dart dart = new Dart();
    private final ClipboardManager clipboard = (ClipboardManager) dart.activity.getSystemService("clipboard");

    private void copy(String text) {
        // A successful copy replies with [null].
        assertEquals("[null]", dart.call(MainActivity.CLIPBOARD_CHANNEL, "copySensitive", text).toString());
    }

    @Test
    public void copySensitiveIsClearedAfterAMinute() {
        copy("secret");
        ClipData clip = clipboard.getPrimaryClip();
        assertEquals("secret", clip.getItemAt(0).getText().toString());
        assertEquals(dart.activity.clipLabel, clip.getDescription().getLabel().toString());
        assertTrue(clip.getDescription().getExtras().getBoolean("android.content.extra.IS_SENSITIVE"));
        // The clip is still there after 59 seconds and gone after 61, so the clear fires between
        // the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertTrue(clipboard.hasPrimaryClip());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(clipboard.hasPrimaryClip());
    }

    @Test
    public void clipReplacedInTheMeantimeStays() {
        copy("secret");
        // A clip set by someone else in the meantime survives even two minutes, so the timed clear
        // leaves a different clip alone.
        clipboard.setPrimaryClip(ClipData.newPlainText("other", "mine"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertEquals("mine", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void badArgsAndOtherMethods() {
        // A number instead of text is rejected with bad_args and the message "expected text".
        JSONArray error = (JSONArray) dart.call(MainActivity.CLIPBOARD_CHANNEL, "copySensitive", 5);
        assertEquals("bad_args", error.opt(0));
        assertEquals("expected text", error.opt(1));
        assertNull(dart.call(MainActivity.CLIPBOARD_CHANNEL, "paste", null));
    }
}
