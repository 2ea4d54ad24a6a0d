// Flutter engine stand-in: a method call (method name and arguments).
package actions;

public class Invocation {
    public final Object method;
    public final Object arguments;

    public Invocation(Object method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }
}
