// Stands in for the UMP SDK's internal form source (shrunk to m_2): present once a consent update made a form available.
package com.google.android.gms.internal.consent_sdk;

public final class m_2 {
}
