// Stands in for the Facebook SDK's FacebookSdk: application context, app id, graph domain and executor.
package sdk;

import android.content.Context;

import java.util.concurrent.Executor;

public final class SdkCore {
    public static volatile String applicationId;
    public static volatile Context applicationContext;
    public static String graphDomain = "facebook.com";
    private static final Executor executor = Runnable::run;

    public static Context getApplicationContext() {
        return applicationContext;
    }

    /** The Facebook app id. */
    public static String getApplicationId() {
        return applicationId;
    }

    public static Executor getExecutor() {
        return executor;
    }
}
