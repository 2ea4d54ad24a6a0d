/*
 * Checks that ComponentRegistry asks its parent for each of components 0 through 17 exactly once,
 * however often its providers are read, and always passes itself as the registry.
 */
package app.keybox.approver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class ComponentRegistryTest {
    @Test
    public void providersBuildOnceAndQueuesHandOn() throws Exception {
        List<Integer> ids = new ArrayList<>();
        ComponentRegistry[] seen = new ComponentRegistry[1];
        // The parent records each requested id and registry and returns a label naming the id.
        ComponentRegistry registry = new ComponentRegistry((id, r) -> {
            ids.add(id);
            seen[0] = r;
            return "component " + id;
        }, null);
        // The queues hand on to the providers attached later.
        assertEquals("component 3", registry.firstQueue.get());
        assertEquals("component 7", registry.secondQueue.get());
        assertEquals("component 8", registry.thirdQueue.get());
        assertSame(registry, seen[0]);
        // Reflection visits every public provider field; reading each twice must give the same
        // object without a new parent request.
        for (Field field : ComponentRegistry.class.getFields()) {
            if (field.get(registry) instanceof javax.inject.Provider) {
                javax.inject.Provider provider = (javax.inject.Provider) field.get(registry);
                assertSame(provider.get(), provider.get());
                assertSame(registry, seen[0]);
            }
        }
        // The sorted ids must be exactly 0 to 17, so no id was built twice despite the repeated
        // reads.
        Collections.sort(ids);
        List<Integer> expected = new ArrayList<>();
        for (int i = 0; i < 18; i++) {
            expected.add(i);
        }
        assertEquals(expected, ids);
    }
}
