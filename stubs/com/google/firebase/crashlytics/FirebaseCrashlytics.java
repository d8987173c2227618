// Stand-in for Firebase Crashlytics (com.google.firebase.crashlytics): the real SDK needs a
// configured FirebaseApp and Google's servers. Only the members the app calls; custom keys are
// kept in memory for the process, as the SDK keeps them until a crash report is sent.
package com.google.firebase.crashlytics;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private final Map<String, String> customKeys = Collections.synchronizedMap(new LinkedHashMap<>());

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCustomKey(String key, String value) {
        customKeys.put(key, value);
    }
}
