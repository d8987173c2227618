package com.garrenia.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.garrenia.AppTestBase;
import com.garrenia.ui.SplashScreenActivity;
import com.garrenia.ui.home.HomeActivity;
import com.garrenia.ui.home.SettingsFragment;

import org.robolectric.shadows.ShadowDialog;

/** Shared steps of the start-up, sign-in, settings and registration tests. */
public abstract class AccountTestBase extends AppTestBase {

    /** Starts the splash screen with the intent's extras and follows it to the screen it routes to. */
    protected static Activity fromSplash(Intent intent) throws Exception {
        Activity splash = start(intent.setClassName(org.robolectric.RuntimeEnvironment.getApplication(),
                SplashScreenActivity.class.getName()));
        return next(splash);
    }

    /** The launcher screen, started as the launcher starts it. */
    protected static Activity splash() throws Exception {
        return start(new Intent(Intent.ACTION_MAIN).setClassName(org.robolectric.RuntimeEnvironment.getApplication(),
                SplashScreenActivity.class.getName()));
    }

    /** Home's Settings tab, selected on the bottom bar as the user taps it. */
    protected static SettingsFragment settings(HomeActivity home) {
        home.mBottomNavigation.setCurrentItem(4);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (androidx.fragment.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof SettingsFragment) return (SettingsFragment) f;
        }
        throw new AssertionError("no settings tab");
    }

    /** The screen the activity started next (waiting for it), created and resumed. */
    protected static Activity next(Activity a) throws Exception {
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return start(shadowOf(a).getNextStartedActivity());
    }

    /** The intent the activity started next, waiting for it. */
    protected static Intent nextIntent(Activity a) {
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    /** The message of the dialog shown last ("" when none). */
    protected static String dialogMessage() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) return "";
        TextView m = d.findViewById(android.R.id.message);
        return m == null ? "" : String.valueOf(m.getText());
    }

    /** Presses a button (DialogInterface.BUTTON_*) of the dialog shown last. */
    protected static void pressDialog(int which) {
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Picks a row of the selection screen the caller opened for a result; hands its answer back. */
    protected static void choose(Activity caller, int row) throws Exception {
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(caller).getNextStartedActivityForResult();
        Activity screen = start(asked.intent);
        androidx.recyclerview.widget.RecyclerView list = screen.findViewById(screen.findViewById(mm.com.hope.R.id.list) != null
                ? mm.com.hope.R.id.list : android.R.id.list);
        waitFor(() -> list.getChildCount() > row);
        list.getChildAt(row).performClick();
        shadowOf(caller).receiveResult(asked.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

}
