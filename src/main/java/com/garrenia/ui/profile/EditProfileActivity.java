/*
 * Shell screen that shows EditProfileFragment in its container, with an up button that closes it.
 */
package com.garrenia.ui.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;

import app.ui.base.BaseActivity;

import mm.com.hope.R;

/**
 * Hosts EditProfileFragment, the profile form of an individual patient.
 */
public class EditProfileActivity extends BaseActivity {

    public static void start(Activity activity, View view) {
        Intent intent = new Intent(activity, EditProfileActivity.class);
        // The view must not be null, since its width and height set where the scale-up animation
        // starts.
        Bundle options = ActivityOptionsCompat.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight()).toBundle();
        ContextCompat.startActivity(activity, intent, options);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.edit_profile);
        // Only on first creation; after recreation the fragment manager restores the fragment
        // already in place.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, new EditProfileFragment()).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow finishes this screen rather than navigating to a parent
        // screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
