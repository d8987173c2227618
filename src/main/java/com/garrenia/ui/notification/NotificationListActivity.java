/*
 * Shows the notification list: start launches this activity, and onCreate sets an up-enabled
 * action bar titled from resources and adds a NotificationListFragment to the container.
 */
package com.garrenia.ui.notification;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;


import app.ui.base.BaseActivity;

import mm.com.hope.R;

public class NotificationListActivity extends BaseActivity {

    public static void start(Activity activity) {
        Intent i = new Intent(activity, NotificationListActivity.class);
        activity.startActivity(i);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.notifications));

        // Only on a fresh start; after recreation the fragment manager restores the fragment
        // itself, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.container, new NotificationListFragment());
            ft.commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up closes this screen and consumes the event.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
