// Stand-in for Firebase's FirebaseApp: the default app, bound to the running application.
package com.google.firebase;

import android.app.Application;
import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp instance;
    private final Context applicationContext;

    private FirebaseApp(Context context) {
        this.applicationContext = context.getApplicationContext();
    }

    /** The real SDK sets the default app up from its init provider; here it takes the current application. */
    public static synchronized FirebaseApp getInstance() {
        if (instance == null) {
            try {
                Application app = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                // While the host still sets the application up, it has no application context yet.
                if (app == null || app.getApplicationContext() == null) throw new IllegalStateException("no application");
                instance = new FirebaseApp(app);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Default FirebaseApp is not initialized", e);
            }
        }
        return instance;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
