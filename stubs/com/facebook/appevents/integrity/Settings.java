// Stands in for the Facebook SDK integrity managers' shared settings lookup: the current app's settings.
package com.facebook.appevents.integrity;

import sdk.SdkCore;
import settings.AppSettings;
import settings.AppSettingsManager;

final class Settings {
    static AppSettings current() {
        return AppSettingsManager.querySettings(SdkCore.getApplicationId(), false);
    }
}
