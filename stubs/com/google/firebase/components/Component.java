// Stand-in for Firebase's component framework (firebase-components, not served here).
package com.google.firebase.components;

public final class Component<T> {
    private final Class<T> providedInterface;
    private final ComponentFactory<T> factory;

    private Component(Class<T> providedInterface, ComponentFactory<T> factory) {
        this.providedInterface = providedInterface;
        this.factory = factory;
    }

    public static <T> Builder<T> builder(Class<T> anInterface) {
        return new Builder<>(anInterface);
    }

    public Class<T> getProvidedInterface() {
        return providedInterface;
    }

    public ComponentFactory<T> getFactory() {
        return factory;
    }

    public static final class Builder<T> {
        private final Class<T> providedInterface;
        private ComponentFactory<T> factory;

        private Builder(Class<T> providedInterface) {
            this.providedInterface = providedInterface;
        }

        /** The runtime here builds each component without its dependencies. */
        public Builder<T> add(Dependency dependency) {
            // Unlike firebase-components, whose add records the dependency and throws when a
            // component depends on the interface it provides, this stub keeps nothing and checks
            // nothing.
            return this;
        }

        public Builder<T> factory(ComponentFactory<T> factory) {
            this.factory = factory;
            return this;
        }

        public Component<T> build() {
            if (factory == null) {
                throw new IllegalStateException("no factory");
            }
            return new Component<>(providedInterface, factory);
        }
    }
}
