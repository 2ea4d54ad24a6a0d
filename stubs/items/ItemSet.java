// Camera-pipe set stand-in: a collection of items.
package items;

import java.util.Collection;

public class ItemSet {
    public Collection<?> items;
}
