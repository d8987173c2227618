// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging): the real SDK needs a
// configured FirebaseApp and Google's servers to issue a token. Only the members the app calls.
// Without a messaging backend no token can be had, so getToken() completes with a failure (the
// app's failure listeners then go on without a device token).
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        return Tasks.forException(new java.io.IOException("SERVICE_NOT_AVAILABLE"));
    }
}
