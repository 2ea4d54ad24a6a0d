// Dagger SingleCheck.provider stand-in.
package providers;

public class Providers {
    public static LazyProvider single(t4.b_2 provider) {
        return new LazyProvider(provider);
    }
}
