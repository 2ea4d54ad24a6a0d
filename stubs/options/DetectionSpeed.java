// Flutter scanner plugin stand-in: how often frames are scanned; NORMAL scans one frame per timeout.
package options;

public enum DetectionSpeed {
    NORMAL, UNRESTRICTED
}
