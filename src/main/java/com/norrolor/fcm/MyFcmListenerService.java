/*
 * Turns incoming Firebase data messages into EventBus events and a system notification that opens
 * SplashScreenActivity carrying the message data. onMessageReceived skips messages about the chat
 * room stored as open, copies the data into a Bundle and posts the event for its NotificationType.
 * It then picks no notification, an insistent sound alert or a normal one, based on a second room
 * check, the login state and the user's role. onNewToken saves each new token and registers it
 * with the server, waiting longer after each failure. The two subscriber methods hear events only
 * after a type 3 message registers the service on the bus, and each one unregisters it.
 */
package com.norrolor.fcm;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.app.NotificationCompat;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import app.net.JsonPoster;
import app.net.InstallationId;
import app.common.UserSession;
import app.util.EditTextUtils;


import com.google.firebase.messaging.FirebaseMessagingService;
import com.garrenia.MyApplication;
import com.garrenia.ui.SplashScreenActivity;

import com.google.firebase.messaging.RemoteMessage;
import app.payload.SessionEndEvent;
import app.payload.TextValue;
import app.payload.LabeledTime;
import app.payload.DoctorSyncEvent;
import app.payload.ChatNotificationEvent;
import app.payload.TimedText;
import app.payload.ChatAcceptEvent;
import app.payload.ChatRejectedEvent;
import app.payload.NamedTimestamp;
import app.payload.ChatNoticeEvent;
import app.payload.ChatsChangedEvent;
import app.payload.Ticks;
import app.payload.LabeledTimestamp;
import app.payload.StartTime;
import app.payload.Timestamp;
import app.jobs.UnreadChatCountJob;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import mm.com.hope.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class MyFcmListenerService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        remoteMessage.getFrom();

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            new StringBuilder().append("Message data payload: ").append(remoteMessage.getData()).toString();

        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            String notificationBody = remoteMessage.getNotification().getTitle();
        }

        Map<String, String> data = remoteMessage.getData();

        SharedPreferences prefs = getApplicationContext().getSharedPreferences("Sharepref", Context.MODE_PRIVATE);
        String relatedId = data.get("RelatedId");
        // Both the room check and the type come from the data map. A message with no
        // NotificationType key skips the whole block below, so it posts no events and shows no
        // notification.
        String notificationTypeValue = data.get("NotificationType");

        boolean mustShowNotification = true;
        if (notificationTypeValue != null) {

            // This parse sits outside the try block further down. A non-numeric NotificationType
            // throws NumberFormatException here and ends the method before any event or
            // notification.
            int notificationType = Integer.parseInt(notificationTypeValue);
            // The stored room id defaults to -1 when absent, which is why the check below requires
            // a positive id before comparing.
            long openRoomId = PreferenceManager.getDefaultSharedPreferences(this.getApplication()).getLong("chatRoomId", -1);

            // The open room is compared as text. With room 42 open, a type 3 message whose
            // RelatedId is "42" is dropped completely: no bus events, no job and no notification.
            // A RelatedId of "042" would not match.
            if (openRoomId > 0 && String.valueOf(openRoomId).equals(relatedId) && notificationType == 3) {
                mustShowNotification = false;
            }
            // An int value of 1 under "notification" in the "Sharepref" file turns off everything
            // below for all types. A missing key reads as 0, which leaves it on.
            if (mustShowNotification && prefs.getInt("notification", 0) != 1) {
                Intent intent;
                // The message's Title becomes the notification body and ticker text. The
                // notification title is always the app's short name.
                String message = data.get("Title");
                // Every data entry is copied as a string, so the splash screen receives the full
                // payload as intent extras.
                Bundle bundle = new Bundle(data.size());
                for (Map.Entry<String, String> entry : data.entrySet()) {
                    bundle.putString(entry.getKey(), entry.getValue());
                }
                String generateIntentNote = "generateIntent: notification data " + data;

                try {
                    // The type is read again from the bundle with a default of "0". It matches the
                    // value parsed above, because the bundle holds the same entries.
                    int notificationTypeInt = Integer.parseInt(bundle.getString("NotificationType", "0"));
                    // Every branch opens SplashScreenActivity with the same extras. The cases
                    // differ only in the payload object passed to EventBus.getDefault() first.
                    switch (notificationTypeInt) {
                        case 21: {
                            intent = new Intent(this, SplashScreenActivity.class);
                            intent.putExtras(bundle);
                            break;
                        }
                        case 22: {
                            intent = new Intent(this, SplashScreenActivity.class);
                            intent.putExtras(bundle);
                            break;
                        }
                        case 5: {
                            // A missing RelatedId becomes 0 through the default. A non-numeric one
                            // throws, and the catch below still builds the same intent but skips
                            // this event. Plain post reaches only subscribers registered at this
                            // moment.
                            EventBus.getDefault().post(new LabeledTime(bundle.getString("Title"), Long.parseLong(bundle.getString("RelatedId", "0"))));
                            intent = new Intent(this, SplashScreenActivity.class);
                            intent.putExtras(bundle);
                            break;
                        }
                        case 16: {
                            EventBus.getDefault().post(new ChatNotificationEvent(bundle.getString("Title"), Long.parseLong(bundle.getString("RelatedId", "0"))));
                            intent = new Intent(this, SplashScreenActivity.class);
                            intent.putExtras(bundle);
                            break;
                        }
                        case 13: {

                            // Sticky posts stay cached on the bus, so subscribers that register
                            // later still get the most recent event of this type.
                            EventBus.getDefault().postSticky(new Timestamp(Long.parseLong(bundle.getString("RelatedId", "0"))));

                            intent = new Intent(this, SplashScreenActivity.class);
                            intent.putExtras(bundle);
                            break;
                        }

                        case 10: {

                            EventBus.getDefault().postSticky(new NamedTimestamp(bundle.getString("FromUser", ""), Long.parseLong(bundle.getString("RelatedId", "0"))));

                            intent = new Intent(this, SplashScreenActivity.class);
                            intent.putExtras(bundle);
                            break;
                        }

                        case 7: {

                            EventBus.getDefault().postSticky(new TimedText(bundle.getString("FromUser", ""), Long.parseLong(bundle.getString("RelatedId", "0"))));
                            intent = new Intent(this, SplashScreenActivity.class);
                            intent.putExtras(bundle);
                            break;
                        }
                        case 8: {

                            EventBus.getDefault().postSticky(new ChatRejectedEvent(bundle.getString("FromUser", "")));
                            intent = new Intent(this, SplashScreenActivity.class);
                            intent.putExtras(bundle);
                            break;
                        }

                        case 9: {

                            // Type 9 posts two sticky events, the notice first and then the
                            // acceptance carrying the sender from FromUser, which defaults to an
                            // empty string.
                            EventBus.getDefault().postSticky(new ChatNoticeEvent());
                            EventBus.getDefault().postSticky(new ChatAcceptEvent(bundle.getString("FromUser", "")));

                            intent = new Intent(this, SplashScreenActivity.class);
                            intent.putExtras(bundle);
                            break;
                        }
                        case 17: {

                            // The prescription id is passed on as the raw string and is not
                            // parsed, so this case cannot fail on a malformed value.
                            EventBus.getDefault().postSticky(new TextValue(bundle.getString("PrescriptionId", "0")));

                            intent = new Intent(this, SplashScreenActivity.class);
                            intent.putExtras(bundle);
                            break;
                        }
                        case 12: {
                            EventBus.getDefault().post(new LabeledTimestamp(bundle.getString("Title"), Long.parseLong(bundle.getString("RelatedId", "0"))));
                            intent = new Intent(this, SplashScreenActivity.class);
                            intent.putExtras(bundle);
                            break;
                        }
                        case 11: {

                            // The change event goes only to current subscribers. The sticky Ticks
                            // event carrying RelatedId stays for later ones.
                            EventBus.getDefault().post(new ChatsChangedEvent());
                            EventBus.getDefault().postSticky(new Ticks(Long.parseLong(bundle.getString("RelatedId", "0"))));

                            intent = new Intent(this, SplashScreenActivity.class);
                            intent.putExtras(bundle);
                            break;
                        }

                        case 3: {

                            // Only type 3 registers this service on the bus and enqueues UnreadChatCountJob.
                            if (!EventBus.getDefault().isRegistered(this)) {
                                // EventBus throws if an object registers twice, hence the check.
                                // Registering lets the two subscriber methods below receive
                                // StartTime and SessionEndEvent, and each of them unregisters
                                // again.
                                EventBus.getDefault().register(this);
                            }
                            // The job is queued before the sticky DoctorSyncEvent is posted.
                            MyApplication.enqueueJob(new UnreadChatCountJob());
                            EventBus.getDefault().postSticky(new DoctorSyncEvent());

                            intent = new Intent(this, SplashScreenActivity.class);
                            intent.putExtras(bundle);
                            break;
                        }

                        default: {
                            intent = new Intent(this, SplashScreenActivity.class);
                            intent.putExtras(bundle);
                            break;
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    intent = new Intent(this, SplashScreenActivity.class);
                    intent.putExtras(bundle);
                }
                // NEW_TASK is required to start an activity from a service context. CLEAR_TASK
                // removes the app's existing task, so the splash screen starts on a fresh stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                Bundle bnd = intent.getExtras();
                String re_id = "";
                re_id = bnd.getString("RelatedId", "");


                // This second check covers types 12 and 5 for the open room. Their bus events were
                // already posted above, so only the system notification is suppressed.
                int notificationTypeInt = Integer.parseInt(bnd.getString("NotificationType", "0"));
                mustShowNotification = true;
                long currentRoomId = PreferenceManager.getDefaultSharedPreferences(this.getApplication()).getLong("chatRoomId", -1);

                if (currentRoomId > 0 && String.valueOf(currentRoomId).equals(re_id) && (notificationTypeInt == 12 || notificationTypeInt == 5)) {

                    mustShowNotification = false;


                }
                if (mustShowNotification) {
                    // The random value, from 0 to 99999, only serves as the PendingIntent request
                    // code. Distinct codes keep FLAG_UPDATE_CURRENT from overwriting the extras of
                    // an earlier notification's intent, apart from rare collisions.
                    int notifyId = (int) (Math.random() * 100000);
                    PendingIntent pendingIntent = null;
                    // From API 23 the PendingIntent is marked immutable. Newer platform versions
                    // require an explicit mutability flag.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        pendingIntent = PendingIntent.getActivity(this, notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                    } else {
                        pendingIntent = PendingIntent.getActivity(this, notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    }

                    String notificationVersionCheck = data.get("NotificationType");

                    // These compare the raw string, so only exactly "0" or "1" counts. For
                    // example, a logged-out user receiving type "11" gets no notification, while
                    // type "0" still shows one.
                    boolean isupdate = notificationVersionCheck.equals(String.valueOf(0));
                    boolean isMessageUpdate = notificationVersionCheck.equals(String.valueOf(1));
                    boolean isUserLoggedIn = UserSession.isLoggedIn(this.getApplicationContext());

                    // The condition reduces to: logged in, or the type is "0" or "1".
                    if (
                            isUserLoggedIn
                                    ||
                                    (!isUserLoggedIn && isupdate) ||
                                    (!isUserLoggedIn && isMessageUpdate)
                    ) {

                        boolean isDoctorUser = UserSession.isDoctor(this.getApplicationContext());

                        boolean sound = false;
                        if (isDoctorUser) {
                            String typeStr = data.get("NotificationType");

                            // The digits check guards the parse. Only a doctor user receiving type
                            // 11 gets the sound alert; every other case takes the default branch.
                            boolean isNum = TextUtils.isDigitsOnly(typeStr);
                            if (isNum) {

                                int soundType = Integer.parseInt(typeStr);
                                if (soundType == 11) {
                                    sound = true;
                                }
                            }
                        }

                        if (sound) {
                            String channelId = "sound_alerts";


                            String title = getString(R.string.app_short_name);
                            // Builds an android.resource URI from the package name and the raw
                            // sound's resource id. The same URI is given to both the builder and
                            // the channel.
                            Uri soundUri = Uri.parse(new StringBuilder().append("android.resource://").append(getPackageName()).append("/").append(R.raw.sound).toString());

                            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);

                            // The launcher drawable must be a BitmapDrawable, otherwise this cast
                            // throws ClassCastException.
                            notificationBuilder.setLargeIcon(((BitmapDrawable) AppCompatResources.getDrawable(getApplication(), R.drawable.ic_launcher)).getBitmap());
                            notificationBuilder.setColor(ContextCompat.getColor(this, R.color.color_primary));
                            notificationBuilder.setContentTitle(title);
                            notificationBuilder.setContentText(message);
                            notificationBuilder.setContentIntent(pendingIntent);
                            notificationBuilder.setTicker(message);
                            NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
                            style.bigText(message);
                            notificationBuilder.setStyle(style);
                            notificationBuilder.setAutoCancel(true);
                            notificationBuilder.setSound(soundUri);
                            notificationBuilder.setSmallIcon(R.drawable.chat);
                            Notification builtNotification = notificationBuilder.build();

                            // FLAG_INSISTENT makes the sound repeat until the notification is
                            // cancelled or the notification shade is opened.
                            builtNotification.flags = Notification.FLAG_INSISTENT;
                            Notification notification = builtNotification;
                            // Fixed id: each new sound alert replaces the previous one instead of
                            // stacking. It uses a different id from the default branch, so one of
                            // each can be visible at once.
                            int notifID = 234;

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // API 26+ needs a notification channel
                                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                                int importance = NotificationManager.IMPORTANCE_HIGH; //Set the importance level
                                // High importance lets the alert appear as a heads-up
                                // notification. The channel's sound and audio attributes take
                                // effect only when the channel is first created.
                                NotificationChannel notificationChannel = new NotificationChannel(channelId, "Alert Notifications", importance);
                                notificationChannel.setSound(soundUri, new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build());
                                // This branch uses its own channel id, apart from the plain
                                // "default" one. Android keeps an existing channel's settings
                                // once created. From API 26, the channel
                                // also decides the sound.
                                notificationManager.createNotificationChannel(notificationChannel);
                                notificationManager.notify(notifID, notification);
                            } else {
                                Context context = getApplicationContext();
                                NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
                                notificationManagerCompat.notify(notifID, notification);
                            }
                        } else {

                            String channelId = "default";
                            String title = getString(R.string.app_short_name);
                            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);
                            notificationBuilder.setLargeIcon(((BitmapDrawable) AppCompatResources.getDrawable(getApplication(), R.drawable.ic_launcher)).getBitmap());
                            notificationBuilder.setColor(ContextCompat.getColor(this, R.color.color_primary));
                            notificationBuilder.setContentTitle(title);
                            notificationBuilder.setContentText(message);
                            notificationBuilder.setContentIntent(pendingIntent);
                            notificationBuilder.setTicker(message);
                            NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
                            style.bigText(message);
                            notificationBuilder.setStyle(style);
                            notificationBuilder.setAutoCancel(true);
                            // DEFAULT_ALL applies the default sound, vibration and lights. It
                            // matters below API 26, where no channel settings exist.
                            notificationBuilder.setDefaults(Notification.DEFAULT_ALL);
                            notificationBuilder.setSmallIcon(R.drawable.chat);

                            Notification builtNotification = notificationBuilder.build();


                            Notification notification = builtNotification;
                            // Fixed id 999: each normal notification replaces the one before it.
                            int notifID = 999;

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // API 26+ needs a notification channel
                                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                                int importance = NotificationManager.IMPORTANCE_DEFAULT; //Set the importance level
                                NotificationChannel notificationChannel = new NotificationChannel(channelId, "All Notifications", importance);
                                // Calling this on every message is harmless. If the "default"
                                // channel already exists, its importance and sound are kept.
                                notificationManager.createNotificationChannel(notificationChannel);
                                notificationManager.notify(notifID, notification);
                            } else {
                                Context context = getApplicationContext();
                                NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
                                notificationManagerCompat.notify(notifID, notification);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Stores the new FCM token and registers it with the server, retrying with exponential backoff.
     */
    @Override
    public void onNewToken(String token) {
        // The token is saved before any network call, so it persists even if every registration
        // attempt below fails.
        getApplicationContext().getSharedPreferences("firebase.store", MODE_PRIVATE).edit().putString("token", token).apply();
        Context context = getApplicationContext();
        Random random = JsonPoster.random;
        String url = EditTextUtils.buildUrl("https://api.example/Api/Device", "Register");
        HashMap<String, Object> params = new HashMap<>();
        params.put("DeviceType", 2);
        params.put("RegistrationId", token);
        params.put("DeviceId", InstallationId.getInstallationId(context));
        int versionCode = -1;
        try {
            // A NameNotFoundException leaves the version at -1, and that value is still sent.
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // version stays -1
        }
        params.put("GuiVersion", versionCode);

        // send it to server
        int retries = 5;
        long baseWaitMs = 2000;
        long randomSkewMs = JsonPoster.random.nextInt(1000);
        // The first wait is 2000 ms plus a random 0 to 999 ms. With a skew of 300, failures 1 to 4
        // wait 2300, 4600, 9200 and 18400 ms, about 34.5 s in total. This call blocks for the
        // whole time.
        long OffHeapMs = baseWaitMs + randomSkewMs;
        for (int retryNumber = 1; retryNumber <= retries; retryNumber++) {
            try {
                JsonPoster.post(url, params);
                // The first successful post ends the loop, so the token is registered at most once
                // per call.
                break;

            } catch (Exception e) {
                e.printStackTrace();
                // After the fifth failure the loop stops without sleeping, so there are at most
                // four waits.
                if (retryNumber == retries) {
                    break;
                }

                try {
                    Thread.sleep(OffHeapMs);
                } catch (InterruptedException ex) {
                    // Restores the interrupt flag so callers can still see it, then gives up
                    // retrying.
                    Thread.currentThread().interrupt();
                    break;
                }
                OffHeapMs *= 2;
            }
        }
    }

    /**
     * Runs on the main thread, and only while a type 3 message has the service registered. A
     * non-negative value becomes the launcher badge count, cut to an int; null or negative values
     * leave the badge as it is. The service unregisters in every case.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StartTime timeEvent) {
        if (timeEvent != null) {
            if (timeEvent.startTime >= 0) {
                me.leolin.shortcutbadger.ShortcutBadger.applyCount(getApplicationContext(), (int) timeEvent.startTime);
            }
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * A session end only unregisters the service, so a later StartTime event no longer updates the
     * badge.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SessionEndEvent sessionEndEvent) {
        EventBus.getDefault().unregister(this);
    }

}
