// Flutter scanner plugin stand-in: a step posted for later; kind 20, the only one, ends a NORMAL-speed scan pause.
package actions;

import barcode.ScannerController;

public final class DelayedAction implements Runnable {
    private final ScannerController scanner;

    public DelayedAction(int kind, ScannerController scanner) {
        this.scanner = scanner;
    }

    @Override
    public void run() {
        scanner.throttled = false;
    }
}
