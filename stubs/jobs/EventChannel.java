// Kotlin coroutines SendChannel stand-in.
package jobs;

import events.ResultEvent;

public interface EventChannel {
    void send(ResultEvent event, Object continuation);
}
