// Stand-in for Firebase's component framework (firebase-components, not served here).
package com.google.firebase.components;

public final class Dependency {
    private Dependency() {
    }

    /** The set of an interface's components a component needs; the runtime here builds each one without it. */
    public static Dependency setOf(Class<?> anInterface) {
        return new Dependency();
    }
}
