// Stands in for Firebase Sessions' internal session data (shrunk to q0): the generator it reads from.
package com.google.firebase.sessions;

public final class q0 {
    public final t0_2 a;

    public q0(t0_2 generator) {
        this.a = generator;
    }
}
