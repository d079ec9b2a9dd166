package app.consent;

import com.google.android.gms.internal.consent_sdk.k_2;

public interface ErrorListener {
  /**
   * The argument arrives as passed, and nothing here checks it for null.
   */
  void onFailure(k_2 form);
}
