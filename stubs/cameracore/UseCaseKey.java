// CameraX use case key stand-in: a use case's name.
package cameracore;

public class UseCaseKey {
    public final String name;

    public UseCaseKey(String name) {
        this.name = name;
    }
}
