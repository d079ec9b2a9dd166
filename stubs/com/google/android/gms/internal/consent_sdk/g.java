// Stands in for the UMP SDK's internal form configuration (shrunk to g).
package com.google.android.gms.internal.consent_sdk;

public final class g {
}
