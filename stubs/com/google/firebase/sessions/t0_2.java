// Stands in for Firebase Sessions' internal session generator (shrunk to t0_2): numbered sessions.
package com.google.firebase.sessions;

import java.util.UUID;

public final class t0_2 {
    public int count;

    public String next() {
        count++;
        return UUID.randomUUID().toString();
    }
}
