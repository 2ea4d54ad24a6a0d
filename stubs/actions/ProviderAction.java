// Dagger SwitchingProvider stand-in: builds component `id` from its source.
package actions;

public class ProviderAction implements javax.inject.Provider {
    public final int id;
    public final ActionSource source;

    public ProviderAction(int id, ActionSource source) {
        this.id = id;
        this.source = source;
    }

    @Override
    public Object get() {
        return source.create(id);
    }
}
