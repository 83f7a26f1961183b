// Stand-in for Play Games services' result wrapper (served only as an AAR).
package com.google.android.gms.games;

/**
 * Has no isStale, unlike Play Games' AnnotatedData.
 */
public class AnnotatedData<T> {
    private final T data;

    AnnotatedData(T data) {
        this.data = data;
    }

    public T get() {
        return data;
    }
}
