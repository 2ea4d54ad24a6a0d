// Dagger SingleCheck stand-in: a provider that builds once.
package providers;

import dagger.internal.SingleCheck;

import javax.inject.Provider;

public class LazyProvider implements Provider {
    private final Provider provider;

    public LazyProvider(Provider provider) {
        this.provider = SingleCheck.provider(provider);
    }

    @Override
    public Object get() {
        return provider.get();
    }
}
