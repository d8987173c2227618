/*
 * Shows the image from the "imageUrl" extra across the screen, with the progress bar handed to the
 * loader while it loads.
 */
package com.garrenia.ui.chat;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.ProgressBar;

import app.login.listeners.AppUtils;
import app.ui.base.BaseActivity;

import mm.com.hope.R;

/**
 * Shows one image ("imageUrl" extra) over the whole screen, with a spinner while it loads.
 */
public class ViewImageActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_image);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // An empty title leaves only the Up arrow in the action bar.
        getSupportActionBar().setTitle("");

        ImageView image = (ImageView) findViewById(R.id.image);
        ProgressBar progress = (ProgressBar) findViewById(R.id.progress);
        AppUtils.loadImageWithProgress(image, getIntent().getStringExtra("imageUrl"), progress);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up finishes this activity instead of navigating to a parent screen.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
