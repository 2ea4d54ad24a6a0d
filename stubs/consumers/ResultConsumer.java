// Consumer stand-in for camera results.
package consumers;

import cameracore.ResultItem;

public interface ResultConsumer {
    void accept(ResultItem item);
}
