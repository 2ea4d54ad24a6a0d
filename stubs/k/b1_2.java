// Dagger DelegateFactory stand-in: a provider pointed at its real provider later.
package k;

import javax.inject.Provider;

public class b1_2 implements Provider {
    public Provider delegate;

    public b1_2(int kind, boolean flag) {
    }

    public static void D(b1_2 factory, Provider delegate) {
        factory.delegate = delegate;
    }

    @Override
    public Object get() {
        // Calling get before D gives NullPointerException here; Dagger's DelegateFactory throws
        // IllegalStateException.
        return delegate.get();
    }
}
