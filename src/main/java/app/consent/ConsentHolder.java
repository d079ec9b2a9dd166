/*
 * Mutable holder with one public v1_2 field, consentState, for sharing.
 */
package app.consent;

import com.google.android.gms.internal.ads.v1_2;

public final class ConsentHolder {
  public v1_2 consentState;
}
