// Flutter engine stand-in: a method call (method name and arguments); also a Firebase FieldDescriptor.Builder (name, properties).
package actions;

import descriptors.PropertyDescriptor;

import java.lang.annotation.Annotation;
import java.util.HashMap;
import java.util.Map;

public class Invocation {
    public final Object method;
    public final Object arguments;
    public final Map properties = new HashMap();

    public Invocation(Object method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    public Invocation withProperty(Annotation property) {
        properties.put(property.annotationType(), property);
        return this;
    }

    public PropertyDescriptor build() {
        return new PropertyDescriptor(method, properties);
    }
}
