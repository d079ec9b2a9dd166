/*
 * Single-method callback that receives a FormError describing a failure.
 */
package app.consent;

import com.google.android.ump.FormError;

public interface ErrorListener {
  void onFailure(FormError error);
}
