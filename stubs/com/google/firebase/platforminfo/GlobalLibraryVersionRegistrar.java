// Stand-in for Firebase's platform info (firebase-common, not served here): the versions registered at run time.
package com.google.firebase.platforminfo;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class GlobalLibraryVersionRegistrar {
    private static final GlobalLibraryVersionRegistrar INSTANCE = new GlobalLibraryVersionRegistrar();
    private final Set<LibraryVersion> versions = new LinkedHashSet<>();

    public static GlobalLibraryVersionRegistrar getInstance() {
        return INSTANCE;
    }

    public void registerVersion(String sdkName, String version) {
        synchronized (versions) {
            versions.add(LibraryVersion.create(sdkName, version));
        }
    }

    public Set<LibraryVersion> getRegisteredVersions() {
        synchronized (versions) {
            return Collections.unmodifiableSet(new LinkedHashSet<>(versions));
        }
    }
}
