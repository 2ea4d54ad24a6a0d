/*
 * Supplies a component on demand: every get asks the parent for the stored id and passes the
 * registry along.
 */
package app.keybox.approver;

/** Builds the registry's component `id` through the parent component. */
public final class ComponentProvider implements javax.inject.Provider {
    public final int id;
    public final ParentComponent parent;
    public final ComponentRegistry registry;

    public ComponentProvider(int id, int kind, ParentComponent parent, ComponentRegistry registry) {
        this.id = id;
        this.parent = parent;
        this.registry = registry;
    }

    @Override
    public Object get() {
        // Nothing is cached here, so each call goes back to parent.get.
        return parent.get(id, registry);
    }
}
