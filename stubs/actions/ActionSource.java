// Dagger component stand-in: builds the component with a given id.
package actions;

public interface ActionSource {
    Object create(int id);
}
