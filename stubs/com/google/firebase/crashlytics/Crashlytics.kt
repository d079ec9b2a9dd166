// Stand-in for Firebase Crashlytics KTX: the Firebase.crashlytics extension.
package com.google.firebase.crashlytics

import com.google.firebase.Firebase

val Firebase.crashlytics: FirebaseCrashlytics
    get() = FirebaseCrashlytics.getInstance()
