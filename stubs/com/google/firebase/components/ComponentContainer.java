// Stand-in for Firebase's component framework (firebase-components, not served here).
package com.google.firebase.components;

import java.util.Set;

public interface ComponentContainer {
    <T> Set<T> setOf(Class<T> anInterface);
}
