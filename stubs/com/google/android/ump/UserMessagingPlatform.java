// Stand-in for the UMP SDK UserMessagingPlatform: consent is not required, so no form is shown.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

public class UserMessagingPlatform {
    private static final class Info implements ConsentInformation {
        private boolean updated;

        @Override
        public synchronized boolean canRequestAds() {
            return updated;
        }

        @Override
        public synchronized PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
            return updated ? PrivacyOptionsRequirementStatus.NOT_REQUIRED : PrivacyOptionsRequirementStatus.UNKNOWN;
        }

        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
            // Unlike the real SDK, no server is asked: each update succeeds at once, on the
            // calling thread.
            synchronized (this) {
                updated = true;
            }
            onSuccess.onConsentInfoUpdateSuccess();
        }
    }

    private static final Info INFO = new Info();

    public static ConsentInformation getConsentInformation(Context context) {
        return INFO;
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        // Never shows a form.
        listener.onConsentFormDismissed(null);
    }
}
