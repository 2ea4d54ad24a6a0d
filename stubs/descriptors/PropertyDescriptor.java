// Firebase encoders FieldDescriptor stand-in: a field name and its annotations by type.
package descriptors;

import java.util.HashMap;
import java.util.Map;

public class PropertyDescriptor {
    public final Object name;
    public final Map properties;

    public PropertyDescriptor(Object name, Map properties) {
        this.name = name;
        this.properties = new HashMap(properties);
    }
}
