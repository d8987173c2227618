/*
 * Activity with an up button that hosts a single HomeFragment in its container under the
 * our_services title.
 */
package com.garrenia.ui.home;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.os.Bundle;
import android.view.MenuItem;

import app.util.MiscUtils;


import app.ui.base.BaseActivity;

import mm.com.hope.R;

public class HomeFragmentActivity extends BaseActivity {

	public static final int DEFAULT_INDEX = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group);
		getSupportActionBar().setTitle(getResources().getString(R.string.our_services));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);


		// After recreation the fragment manager restores the existing fragment, so adding one only
		// on a fresh start prevents a duplicate.
		if (savedInstanceState == null) {
			final HomeFragment fragment = new HomeFragment();
			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.add(R.id.container, fragment);
			transaction.commit();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				// Hides the keyboard before finishing so it does not stay open over the previous
				// screen.
				MiscUtils.hideKeyboard(getWindow().getDecorView());
				finish();
				return true;
		}

		return super.onOptionsItemSelected(item);
	}
}
