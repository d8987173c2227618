// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging): only the members the app
// calls. A service that hands each incoming message to onMessageReceived; with no messaging
// backend here, messages come only from whoever calls onMessageReceived (e.g. a test).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
