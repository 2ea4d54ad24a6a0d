/*
 * On creation, builds the engine, wraps it in a messenger and attaches three method channels and
 * one event channel to it. The approver and clipboard handlers receive the activity itself. The
 * scanner's method handler and its event stream share one ScannerRegistration, so commands and
 * events work on the same state.
 */
package space.keybox.app;

import android.app.Activity;
import android.os.Bundle;

import app.keybox.approver.ApproverBridge;
import app.scanner.MultiCallback;

import barcode.ScannerHandler;

import j5.JsonCodec;
import j5.MethodChannel;

import registration.ScannerRegistration;

import sinks.ChannelEndpoint;

/** The activity the host starts: it creates the engine and registers the app's channels on it. */
public class MainActivity extends Activity {
    public static final String APPROVER_CHANNEL = "app/approver";
    public static final String CLIPBOARD_CHANNEL = "app/clipboard";
    public static final String SCANNER_CHANNEL = "app/scanner";
    public static final String SCANNER_EVENTS = "app/scanner/events";

    /**
     * Label put on sensitive clipboard copies; ClipboardTest checks that the copied clip carries
     * it.
     */
    public final String clipLabel = "sensitive";
    public a5.f_2 engine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        engine = new a5.f_2();
        ApproverBridge messenger = new ApproverBridge(0, engine);
        new MethodChannel(messenger, APPROVER_CHANNEL, new ApproverBridge(1, this));
        new MethodChannel(messenger, CLIPBOARD_CHANNEL, new MultiCallback(1, this));
        ScannerRegistration registration = new ScannerRegistration();
        new MethodChannel(messenger, SCANNER_CHANNEL, new ScannerHandler(this, registration));
        // The event channel uses the JSON codec and is bound to the engine directly.
        new ChannelEndpoint(engine, SCANNER_EVENTS, JsonCodec.INSTANCE).setStreamHandler(registration);
    }
}
