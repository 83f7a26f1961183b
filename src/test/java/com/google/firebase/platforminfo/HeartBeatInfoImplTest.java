/*
 * Builds a ComponentRuntime with HeartBeatInfoImpl's component and two LibraryVersion components,
 * then reads the UserAgentPublisher it provides. The agent lists each name/version pair, separated
 * by spaces, in the order the components were given. Versions registered afterwards with the
 * global registrar are appended, so the publisher reads the registrar on each call.
 */
package com.google.firebase.platforminfo;

import static org.junit.Assert.assertEquals;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;

import org.junit.Test;

public class HeartBeatInfoImplTest {
    private static Component<LibraryVersion> library(String name, String version) {
        return Component.builder(LibraryVersion.class).factory(c -> LibraryVersion.create(name, version)).build();
    }

    @Test
    public void userAgentListsGivenVersionsThenRegisteredOnes() {
        ComponentRuntime container = new ComponentRuntime(HeartBeatInfoImpl.component(),
                library("fire-core", "19.3.0"), library("fire-auth", "19.2.0"));
        UserAgentPublisher publisher = container.setOf(UserAgentPublisher.class).iterator().next();
        assertEquals("fire-core/19.3.0 fire-auth/19.2.0", publisher.getUserAgent());

        // The registrar is a process-wide singleton, so this version stays for any later test in
        // the same JVM.
        GlobalLibraryVersionRegistrar.getInstance().registerVersion("kotlin", "1.3.72");
        assertEquals("fire-core/19.3.0 fire-auth/19.2.0 kotlin/1.3.72", publisher.getUserAgent());
    }
}
