/*
 * Singleton Firebase component factory that builds the UserAgentPublisher from every
 * LibraryVersion in the container plus the global registrar; HeartBeatInfoImpl.component registers
 * it.
 */
package com.google.firebase.platforminfo;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

final class HeartBeatComponentFactory implements ComponentFactory<UserAgentPublisher> {
    private static final HeartBeatComponentFactory INSTANCE = new HeartBeatComponentFactory();

    /**
     * Private, so the shared INSTANCE returned by getInstance is the only one.
     */
    private HeartBeatComponentFactory() {
    }

    public static ComponentFactory<UserAgentPublisher> getInstance() {
        return INSTANCE;
    }

    @Override
    public UserAgentPublisher create(ComponentContainer container) {
        return new HeartBeatInfoImpl(container.setOf(LibraryVersion.class), GlobalLibraryVersionRegistrar.getInstance());
    }
}
