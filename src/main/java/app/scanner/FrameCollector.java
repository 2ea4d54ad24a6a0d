/*
 * Each collector owns one FrameBuffer, created with it and never replaced.
 */
package app.scanner;

import frames.FrameBuffer;

/** Collects frames whose 3A has settled into its frame buffer. */
public class FrameCollector {
    public final FrameBuffer frameBuffer = new FrameBuffer();
}
