/*
 * The factory that ComponentProvider forwards to; ComponentRegistryTest passes it in as a lambda.
 */
package app.keybox.approver;

/** The parent component: builds the component with a given id for a registry. */
public interface ParentComponent {
    Object get(int id, ComponentRegistry registry);
}
