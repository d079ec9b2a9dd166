// Stands in for Firebase Sessions' registrar component factory (a): the sessions component from its generator.
package com.google.firebase.sessions;

import container.DependencyContainer;

public final class FirebaseSessionsRegistrar {
    public static q0 a(DependencyContainer container) {
        return new q0(new t0_2());
    }
}
