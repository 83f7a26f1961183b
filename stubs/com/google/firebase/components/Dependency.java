// Stand-in for Firebase's component framework (firebase-components, not served here).
package com.google.firebase.components;

public final class Dependency {
    private final Class<?> anInterface;

    private Dependency(Class<?> anInterface) {
        this.anInterface = anInterface;
    }

    public static Dependency setOf(Class<?> anInterface) {
        return new Dependency(anInterface);
    }
}
