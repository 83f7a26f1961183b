// Stand-in for Play Games services' result wrapper (served only as an AAR), under the obfuscated name the app calls.
package com.google.android.gms.games;

public class AnnotatedData<T> {
    private final T data;

    AnnotatedData(T data) {
        this.data = data;
    }

    /** get */
    public T a() {
        return data;
    }
}
