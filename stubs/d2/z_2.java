// Library stand-in: holds i, whose R() requests an update.
package d2;

public class z_2 {
    public final Update i;

    public z_2(Update i) {
        this.i = i;
    }

    public interface Update {
        void R();
    }
}
