package com.google.firebase.platforminfo;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

import java.util.Iterator;
import java.util.Set;

public class HeartBeatInfoImpl implements UserAgentPublisher {
    private final GlobalLibraryVersionRegistrar controller;
    private final String heartBeatEntries;

    HeartBeatInfoImpl(Set<LibraryVersion> set, GlobalLibraryVersionRegistrar registrar) {
        this.heartBeatEntries = buildHeartBeatEntries(set);
        this.controller = registrar;
    }

    public static Component<UserAgentPublisher> component() {
        Component.Builder<UserAgentPublisher> builder = Component.builder(UserAgentPublisher.class);
        builder.add(Dependency.setOf(LibraryVersion.class));
        builder.factory(HeartBeatComponentFactory.getInstance());
        return builder.build();
    }

    @Override
    public String getUserAgent() {
        if (this.controller.getRegisteredVersions().isEmpty()) {
            return this.heartBeatEntries;
        }
        return this.heartBeatEntries + " " + buildHeartBeatEntries(this.controller.getRegisteredVersions());
    }

    private static String buildHeartBeatEntries(Set<LibraryVersion> set) {
        StringBuilder stringBuilder = new StringBuilder();
        Iterator<LibraryVersion> it = set.iterator();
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
