/*
 * Builds a user-agent string of name/version entries from the LibraryVersion components and the
 * global registrar. The component entries are joined once in the constructor, while registrar
 * entries are rebuilt on every getUserAgent call, so versions registered later still appear.
 * component declares the set dependency and the factory that creates this class.
 */
package com.google.firebase.platforminfo;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

import java.util.Iterator;
import java.util.Set;

public class HeartBeatInfoImpl implements UserAgentPublisher {
    private final GlobalLibraryVersionRegistrar registrar;
    private final String heartBeatEntries;

    HeartBeatInfoImpl(Set<LibraryVersion> libraryVersions, GlobalLibraryVersionRegistrar registrar) {
        this.heartBeatEntries = buildHeartBeatEntries(libraryVersions);
        this.registrar = registrar;
    }

    public static Component<UserAgentPublisher> component() {
        Component.Builder<UserAgentPublisher> builder = Component.builder(UserAgentPublisher.class);
        builder.add(Dependency.setOf(LibraryVersion.class));
        builder.factory(HeartBeatComponentFactory.getInstance());
        return builder.build();
    }

    @Override
    public String getUserAgent() {
        // With no registered versions the cached part is returned alone, without a trailing space.
        if (this.registrar.getRegisteredVersions().isEmpty()) {
            return this.heartBeatEntries;
        }
        // For components a/1 and b/2 and a registered c/3 the result is "a/1 b/2 c/3"; order
        // within each part follows the set's iteration order.
        return this.heartBeatEntries + " " + buildHeartBeatEntries(this.registrar.getRegisteredVersions());
    }

    /**
     * Entries are separated by single spaces with none at either end; an empty set gives an empty
     * string.
     */
    private static String buildHeartBeatEntries(Set<LibraryVersion> libraryVersions) {
        StringBuilder stringBuilder = new StringBuilder();
        Iterator<LibraryVersion> it = libraryVersions.iterator();
        while (it.hasNext()) {
            LibraryVersion libraryVersion = it.next();
            stringBuilder.append(libraryVersion.getLibraryName());
            stringBuilder.append('/');
            stringBuilder.append(libraryVersion.getVersion());
            if (it.hasNext()) {
                stringBuilder.append(' ');
            }
        }
        return stringBuilder.toString();
    }
}
