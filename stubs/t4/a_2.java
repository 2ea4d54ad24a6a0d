// Dagger DoubleCheck stand-in: wraps a provider so that it builds once.
package t4;

public class a_2 implements b_2 {
    private static final Object UNSET = new Object();
    private volatile Object instance = UNSET;
    private b_2 provider;

    public a_2(b_2 provider) {
        this.provider = provider;
    }

    public static b_2 a(b_2 provider) {
        return new a_2(provider);
    }

    @Override
    public Object get() {
        Object result = instance;
        if (result == UNSET) {
            synchronized (this) {
                result = instance;
                if (result == UNSET) {
                    result = provider.get();
                    instance = result;
                    provider = null;
                }
            }
        }
        return result;
    }
}
