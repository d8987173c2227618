/*
 * Shows the article whose address arrives in the "URL" extra inside a BlogFragment, and keeps a
 * reference to that fragment across recreation so the back key can reach it.
 */
package com.garrenia.ui.home;

import android.os.Bundle;
import android.view.MenuItem;

import app.ui.base.BaseActivity;

import mm.com.hope.R;

/**
 * Opens a pushed article ("URL" extra) in BlogFragment.
 */
public class BlogActivity extends BaseActivity {

    public BlogFragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.tab_tips);
        // A recreated activity gets the fragment back from the manager instead of creating it
        // again, which keeps the field pointing at the fragment on screen.
        if (savedInstanceState == null) {
            fragment = BlogFragment.newInstance(getIntent().getStringExtra("URL"), false);
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        } else {
            fragment = (BlogFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        }
    }

    /** Back steps through the article's own pages first. */
    @Override
    public void onBackPressed() {
        // When the fragment's page callback reports true it has handled back itself, so the
        // activity stays; otherwise the normal back closes it.
        if (fragment != null && fragment.pageCallback.onBlogBackPressed()) return;
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up always finishes the activity, unlike back, which first goes through the article's
            // pages.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
