// Library stand-in: the owner of a shared list of entries.
package c0;

import java.util.ArrayList;

public class x_2 {
    public final ArrayList j = new ArrayList();
}
