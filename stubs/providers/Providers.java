// Dagger SingleCheck.provider stand-in.
package providers;

public class Providers {
    public static LazyProvider single(javax.inject.Provider provider) {
        return new LazyProvider(provider);
    }
}
