/*
 * Base activity for the app's screens. Before creation it applies the saved language and a
 * ViewPump wrapper to the context. Each instance gets a random session id, and background jobs
 * tagged with that id are cancelled in onDestroy. Setting a layout finds and installs the toolbar.
 * Between onStart and onStop it receives ErrorHolder events from EventBus, showing the error or,
 * for code 1000, logging the user out and restarting at the splash screen. handleNotification
 * turns a notification bundle into a dialog or a BlogActivity launch.
 */
package app.ui.base;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;


import com.birbit.android.jobqueue.TagConstraint;
import com.garrenia.MyApplication;
import com.garrenia.model.MyException;
import com.garrenia.ui.SplashScreenActivity;
import com.garrenia.ui.home.BlogActivity;
import com.garrenia.ui.login.LoginActivity;

import app.login.listeners.AppUtils;
import app.common.UserSession;
import app.common.DataCache;
import app.payload.ErrorHolder;

import com.facebook.login.LoginManager;

import java.lang.ref.WeakReference;
import java.util.Objects;
import java.util.UUID;

import mm.com.hope.R;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class BaseActivity extends AppCompatActivity {
    public Toolbar toolbar;
    /**
     * A new random UUID is set in every onCreate; onDestroy cancels queued jobs that carry this
     * value as a tag.
     */
    public String sessionId;

    static {
        // Runs once when the class loads, so it takes effect before any subclass inflates views
        // that use vector drawables from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public void attachBaseContext(Context baseContext) {
        SharedPreferences sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(baseContext);
        // The language comes from default preferences under this key and falls back to "my" when
        // none was saved; it is read here so every resource lookup of the activity uses it.
        String lang = sharedPreferences.getString("Locale.Helper.Selected.Language", "my");

        Context newBase = AppUtils.setAppLocale(baseContext, lang);
        // The locale-adjusted context is wrapped by ViewPump so that view inflation passes through
        // its interceptors.
        super.attachBaseContext(io.github.inflationx.viewpump.ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Returns silently on a null bundle or an empty "Title". NotificationType is parsed from a
     * string defaulting to "0": 0 shows the title in an OK dialog, 1 opens BlogActivity with
     * "URL", and other numbers do nothing. A non-numeric type throws NumberFormatException, which
     * is caught and printed. Handled cases set the intent to null so getIntent() no longer returns
     * these extras.
     */
    public void handleNotification(Bundle bundle) {
        if (bundle == null) return;

        try {
            String msg = bundle.getString("Title");

            if (TextUtils.isEmpty(msg)) return;
            bundle.getString("RelatedId", "");
            String url = bundle.getString("URL", "");
            int nType = Integer.parseInt(bundle.getString("NotificationType", "0"));
            switch (nType) {
                case 0:
                    if (TextUtils.isEmpty(msg)) return;
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                    alertDialogBuilder.setMessage(msg);
                    alertDialogBuilder.setPositiveButton(this.getResources().getString(R.string.ok), null);
                    alertDialogBuilder.show();
                    setIntent(null);
                    break;
                case 1:
                    Intent postIntent = new Intent(BaseActivity.this, BlogActivity.class);
                    postIntent.putExtra("URL", url);
                    startActivity(postIntent);
                    setIntent(null);
                    break;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Looks the toolbar up lazily and caches it, installing it as the support action bar only when
     * found. If the layout has no such view it returns null and retries on the next call.
     */
    public Toolbar getToolbar() {
        if (toolbar == null) {
            toolbar = findViewById(R.id.actionbar_toolbar);
            if (toolbar != null) {
                setSupportActionBar(toolbar);
            }
        }
        return toolbar;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Called right after inflation so the toolbar is attached as soon as a layout id is set.
        getToolbar();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionId = UUID.randomUUID().toString();
    }

    @Override
    public void onDestroy() {
        // ANY with the single sessionId tag matches every job tagged with it; cancellation runs in
        // the background and does not block destruction.
        MyApplication.instance.jobManager
                .cancelJobsInBackground(null, TagConstraint.ANY, sessionId);
        super.onDestroy();
    }

    /**
     * Runs on the main thread. For error code 1000 with a message, outside LoginActivity and
     * SplashScreenActivity, while logged in, it clears the session, the "chatRoomId" preference,
     * cached prefs, DataCache and the Facebook login. It then restarts the task at the splash
     * screen and still falls through to the toast. Other code-1000 cases return without a toast. A
     * missing inner error or any other code shows the message, or "Unexpected error" when it is
     * empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ErrorHolder errorHolder) {
        MyException aze = errorHolder.error;
        if (aze != null) {
            String message = aze.getErrorMessage();
            if (aze.getError() != null)
                if (aze.getError().getErrorCode() == 1000) {
                    if (message != null) {
                        if (!(this instanceof LoginActivity || this instanceof SplashScreenActivity)) {
                            if (UserSession.isLoggedIn(this)) {
                                UserSession.logout(this);
                                PreferenceManager.getDefaultSharedPreferences(this).edit().remove("chatRoomId").commit();
                                AppUtils.clearCachedPrefs(BaseActivity.this);
                                DataCache.Holder.INSTANCE.clear();
                                LoginManager.getInstance().logOut();
                                // makeRestartActivityTask clears the existing task, so no
                                // logged-in screen stays on the back stack.
                                startActivity(Intent.makeRestartActivityTask(new Intent(this, SplashScreenActivity.class).getComponent()));
                                finish();
                            } else {
                                return;
                            }
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                }
            Toast.makeText(this, TextUtils.isEmpty(message) ? "Unexpected error" : message, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregister in onStop, so only a started activity receives ErrorHolder events
        // and each start registers once.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

}
