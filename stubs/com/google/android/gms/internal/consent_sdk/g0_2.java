// Stands in for the UMP SDK's internal factory marker interface (shrunk to g0_2).
package com.google.android.gms.internal.consent_sdk;

public interface g0_2 {
}
