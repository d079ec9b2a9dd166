// Stands in for Firebase Sessions' internal session data (shrunk to q0): made from its generator.
package com.google.firebase.sessions;

public final class q0 {
    public q0(t0_2 generator) {
    }
}
