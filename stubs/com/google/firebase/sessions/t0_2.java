// Stands in for Firebase Sessions' internal session generator (shrunk to t0_2).
package com.google.firebase.sessions;

public final class t0_2 {
}
