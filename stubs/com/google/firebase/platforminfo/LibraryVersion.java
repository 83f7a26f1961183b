// Stand-in for Firebase's platform info (firebase-common, not served here): one library's name and version.
package com.google.firebase.platforminfo;

/**
 * Equality is by identity, so a name and version registered twice are kept twice.
 */
public final class LibraryVersion {
    private final String libraryName;
    private final String version;

    private LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        this.version = version;
    }

    public static LibraryVersion create(String libraryName, String version) {
        return new LibraryVersion(libraryName, version);
    }

    public String getLibraryName() {
        return libraryName;
    }

    public String getVersion() {
        return version;
    }
}
