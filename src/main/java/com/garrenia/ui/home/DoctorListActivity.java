/*
 * Hosts a DoctorListFragment for one group. start packs the group's name, category id and group id
 * into the intent. onCreate uses the name as the action bar title and passes the two ids to the
 * fragment as arguments. The up button closes the screen.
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

import com.garrenia.model.Groups;

import mm.com.hope.R;

public class DoctorListActivity extends BaseActivity {

 public static void start(Activity activity, Groups group) {
 Intent intent = new Intent(activity, DoctorListActivity.class);
 intent.putExtra("title", group.getGroupName());
 intent.putExtra("category", group.getCategoryId());
 intent.putExtra("group", group.getGroupId());
 activity.startActivity(intent);
 }

 @Override
 public void onCreate(Bundle savedInstanceState) {
 super.onCreate(savedInstanceState);
 setContentView(R.layout.activity_group);
 getSupportActionBar().setTitle(getIntent().getStringExtra("title"));
 getSupportActionBar().setDisplayHomeAsUpEnabled(true);

 // Runs only on first creation. On recreation the fragment manager restores the existing fragment,
 // and adding another would show two.
 if (savedInstanceState == null) {
 // A missing extra is read as 0.
 long category = getIntent().getLongExtra("category", 0);
 long group = getIntent().getLongExtra("group", 0);

 Fragment fragment = new DoctorListFragment();
 Bundle arguments = new Bundle();
 arguments.putLong("category", category);
 arguments.putLong("group", group);
 fragment.setArguments(arguments);

 FragmentManager fm = getSupportFragmentManager();
 FragmentTransaction tx = fm.beginTransaction();
 tx.add(R.id.container, fragment);
 tx.commit();
 }
 }

 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
 switch (item.getItemId()) {
 case android.R.id.home:
 // The keyboard is hidden before finishing, so it does not stay open after the screen closes.
 MiscUtils.hideKeyboard(getWindow().getDecorView());
 finish();
 return true;
 }
 return super.onOptionsItemSelected(item);
 }
}
