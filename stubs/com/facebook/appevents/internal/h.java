// Stands in for the Facebook SDK's automatic purchase logging switch (shrunk to h): read from the app's settings.
package com.facebook.appevents.internal;

import sdk.SdkCore;
import settings.AppSettings;
import settings.AppSettingsManager;

public final class h {
    public static boolean c() {
        AppSettings settings = AppSettingsManager.querySettings(SdkCore.getApplicationId(), false);
        return settings != null && settings.implicitPurchaseLogging;
    }
}
