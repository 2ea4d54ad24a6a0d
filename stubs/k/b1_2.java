// Dagger DelegateFactory stand-in: a provider pointed at its real provider later.
package k;

import t4.b_2;

public class b1_2 implements b_2 {
    public b_2 delegate;

    public b1_2(int kind, boolean flag) {
    }

    public static void D(b1_2 factory, b_2 delegate) {
        factory.delegate = delegate;
    }

    @Override
    public Object get() {
        return delegate.get();
    }
}
