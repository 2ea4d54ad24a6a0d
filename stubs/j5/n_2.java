// Flutter engine stand-in: a method call handler.
package j5;

public interface n_2 {
    void w(app.keybox.approver.ChannelCall call, i5.r_2 result);
}
