/*
 * Entry screen that applies fullscreen and the saved locale, starts a Remote Config fetch handled
 * by UpdateCheckListener, queues a user refresh for logged-in users and clears the badge.
 * handleIntent reads NotificationType and RelatedId from the launch extras and turns them through
 * buildIntents into an activity stack with Home at the bottom. When no stack is built it falls
 * back to Home or Login, and in every branch it finishes the splash.
 */
package com.garrenia.ui;

import app.util.MiscUtils;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.garrenia.MyApplication;
import com.garrenia.lab_test.LabTestHistoryActivity;
import com.garrenia.model.UpdateVersion;
import com.garrenia.ui.chat.ChatRoomActivity;
import com.garrenia.ui.eprescription.PrescriptionListActivity;
import com.garrenia.ui.eprescription.ViewPrescriptionActivity;
import com.garrenia.ui.goals.GoalsActivity;
import com.garrenia.ui.home.AppointmentListActivity;
import com.garrenia.ui.home.HomeActivity;
import com.garrenia.ui.login.LoginActivity;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import app.jobs.FetchUserJob;
import app.ui.base.BaseActivity;
import app.ui.base.UpdateCheckListener;
import app.login.listeners.AppUtils;
import app.common.UserSession;

import mm.com.hope.R;

public class SplashScreenActivity extends BaseActivity {
    public FirebaseRemoteConfig remoteConfig;
    public UpdateVersion updateVersion = new UpdateVersion();

    @SuppressLint("WrongConstant")
    public final Intent[] buildIntents(String notificationType, String relatedId) {
        boolean loggedIn = UserSession.isLoggedIn(this);
        // Parsed once for the switch; for example "12" selects the prescription list stack.
        int type = Integer.parseInt(notificationType);
        switch (type) {
            case 3:
                if (!loggedIn) return null;

                return new Intent[]{
                        HomeActivity.createIntent(this),
                        ChatRoomActivity.createIntent(this, Long.parseLong(relatedId))
                };

            case 5:
            case 6:
                if (!loggedIn) return null;

                // Types 5 and 6 share one stack, with the goals screen on top editable for the
                // chat room given by relatedId.
                return new Intent[]{
                        HomeActivity.createIntent(this),
                        ChatRoomActivity.createIntent(this, Long.parseLong(relatedId)),
                        new Intent(this, GoalsActivity.class)
                                .putExtra("chatroomid", Long.parseLong(relatedId))
                                .putExtra("enableedit", true)
                };

            case 12:
                if (!loggedIn) return null;

                return new Intent[]{
                        HomeActivity.createIntent(this),
                        ChatRoomActivity.createIntent(this, Long.parseLong(relatedId)),
                        PrescriptionListActivity.createIntent(this, Long.parseLong(relatedId), true)
                };

            case 16:
                if (!loggedIn) return null;

                return new Intent[]{
                        HomeActivity.createIntent(this),
                        ChatRoomActivity.createIntent(this, Long.parseLong(relatedId)),
                        new Intent(this, LabTestHistoryActivity.class)
                                .putExtra("CHATROOM_ID", Long.parseLong(relatedId))
                                .putExtra("isUser", true)
                };

            case 17:
                if (!loggedIn) return null;

                // Type 17 places ViewPrescriptionActivity, without extras, above the prescription
                // list.
                return new Intent[]{
                        HomeActivity.createIntent(this),
                        ChatRoomActivity.createIntent(this, Long.parseLong(relatedId)),
                        PrescriptionListActivity.createIntent(this, Long.parseLong(relatedId), true),
                        new Intent(this, ViewPrescriptionActivity.class)
                };

            // Type 21 always falls through to case 1, and types 13 and 22 do so when logged out,
            // so they then return only the home intent.
            case 13:
                // A logged-in type 13 opens the chat room marked as ended; for example relatedId
                // "42" gives chatroom_id 42L.
                if (loggedIn) {
                    Intent home = HomeActivity.createIntent(this);
                    Intent intent = new Intent(this, ChatRoomActivity.class);
                    intent.putExtra("chatroom_id", Long.parseLong(relatedId));
                    intent.putExtra("isChatEnded", true);
                    return new Intent[]{home, intent};
                }
                // falls through

            case 21:
                if (loggedIn) {
                    new Intent(this, HomeActivity.class).putExtra("push_notif_type", Integer.parseInt(notificationType));
                }
                // falls through

            case 22:
                // The type check is needed because logged-in type 21 also falls into this block;
                // without it, type 21 would return the appointment list.
                if (loggedIn && type == 22) {
                    Intent appointments = new Intent(this, AppointmentListActivity.class);
                    return new Intent[]{HomeActivity.createIntent(this), appointments};
                }
                // falls through

            case 0:
            case 1:
                // Returned whether or not the user is logged in
                int pushNotifType = Integer.parseInt(notificationType);
                // push_notif_type carries the original type, so a fallen-through type 21 reaches
                // Home with 21, not 1.
                Intent homeIntent = new Intent(this, HomeActivity.class).putExtra("push_notif_type", pushNotifType);
                return new Intent[]{
                        homeIntent
                };

            default:
                return null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.splashscreen);

        AppUtils.setAppLocale(this, AppUtils.getSavedLanguage(this));

        remoteConfig = FirebaseRemoteConfig.getInstance();

        remoteConfig.setConfigSettingsAsync(new FirebaseRemoteConfigSettings.Builder().build());

        // fetch takes seconds, so values fetched within the last hour are served from cache.
        long cacheExpiration = 3600;

        // Registering with this activity detaches the listener when the activity stops.
        remoteConfig.fetch(cacheExpiration).addOnCompleteListener(this, new UpdateCheckListener(this));

        // The user refresh runs in the background through the application's job manager, and only
        // when a session exists.
        if(UserSession.isLoggedIn(this)) {
            MyApplication instance = MyApplication.instance;
            FetchUserJob job = new FetchUserJob();
            instance.jobManager.addJobInBackground(job);
        }

        MiscUtils.clearBadge(this);

        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progress_splash);
    }

    /**
     * Chooses the next screen from the launch intent and always finishes the splash at the end.
     */
    public final void handleIntent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            Intent[] intentArray = null;
            try {
                // Missing keys default to "0" and "", and type 0 gives a Home-only stack.
                String notificationType = bundle.getString("NotificationType", "0");
                String relatedId = bundle.getString("RelatedId", "");
                intentArray = buildIntents(notificationType, relatedId);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            if (intentArray != null) {
                // Home, at the bottom, gets the notification's data (Title, URL, NotificationId).
                intentArray[0].putExtras(bundle);
                // startActivities launches the whole array as one back stack, with the last intent
                // in front.
                ContextCompat.startActivities(this, intentArray, null);
            } else {
                // The fallback still forwards every extra and the launch data URI to Home or
                // Login.
                Class c = UserSession.isLoggedIn(this) ? HomeActivity.class : LoginActivity.class;
                Intent intent = new Intent(this, c).putExtras(bundle);
                intent.setData(getIntent().getData());
                startActivity(intent);
            }
        } else {
            Class c = UserSession.isLoggedIn(this) ? HomeActivity.class : LoginActivity.class;
            Intent intent = new Intent(this, c);
            intent.setData(getIntent().getData());
            startActivity(intent);
        }
        finish();
    }
}
