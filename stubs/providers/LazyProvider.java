// Dagger SingleCheck stand-in: a provider that builds once.
package providers;

public class LazyProvider extends t4.a_2 {
    public LazyProvider(t4.b_2 provider) {
        super(provider);
    }
}
