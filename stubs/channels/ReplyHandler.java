// Flutter BasicMessageChannel.Reply stand-in: the decoded reply, or null.
package channels;

public interface ReplyHandler {
    void handleKeyEventResult(Object reply);
}
