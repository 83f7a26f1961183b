// Stand-in for Firebase's component framework (firebase-components, not served here):
// a container that builds each registered component from its factory when a set of its interface is asked for.
package com.google.firebase.components;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class ComponentRuntime implements ComponentContainer {
    private final List<Component<?>> components;

    public ComponentRuntime(Component<?>... components) {
        this.components = Arrays.asList(components);
    }

    @Override
    public <T> Set<T> setOf(Class<T> anInterface) {
        Set<T> instances = new LinkedHashSet<>();
        for (Component<?> component : components) {
            if (component.getProvidedInterface() == anInterface) {
                // This builds a new instance on every call; Firebase's runtime builds each
                // component once and reuses it.
                instances.add(anInterface.cast(component.getFactory().create(this)));
            }
        }
        return instances;
    }
}
