/*
 * Hosts a GroupsFragment in R.id.container. start packs a title and a category into the Intent.
 * onCreate sets the title on the action bar and passes the category to the fragment as an
 * argument. The Up button hides the keyboard and then finishes.
 */
package com.garrenia.ui.home;

import app.util.MiscUtils;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;


import app.ui.base.BaseActivity;

import mm.com.hope.R;

public class GroupActivity extends BaseActivity {

  /**
   * Used when the Intent has no "category" extra, for example when the activity is launched
   * without start.
   */
  public static final int DEFAULT_CATEGORY = 0;

  public static void start(Activity from, String title, int category) {
    Intent i = new Intent(from, GroupActivity.class);
    i.putExtra("title", title);
    i.putExtra("category", category);
    from.startActivity(i);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_group);
    getSupportActionBar().setTitle(getIntent().getStringExtra("title"));
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    // This runs only on first creation. After the activity is recreated, the FragmentManager
    // restores the existing fragment, and adding another here would stack a duplicate.
    if (savedInstanceState == null) {
      int category = getIntent().getIntExtra("category", DEFAULT_CATEGORY);

      Fragment f = new GroupsFragment();
      Bundle args = new Bundle();
      args.putInt("category", category);
      f.setArguments(args);

      FragmentManager fm = getSupportFragmentManager();
      FragmentTransaction ft = fm.beginTransaction();
      ft.add(R.id.container, f);
      ft.commit();
    }
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    if (id == android.R.id.home) {
      // The keyboard is hidden first so it does not stay open after the activity closes, since the
      // fragment has a search field that can hold focus.
      MiscUtils.hideKeyboard(getWindow().getDecorView());
      finish();
      return true;
    }

    return super.onOptionsItemSelected(item);
  }
}
