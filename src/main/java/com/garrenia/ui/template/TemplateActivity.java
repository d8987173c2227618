/*
 * Hosts the template list screen. It sets the activity layout, shows an up arrow and the templates
 * title, and adds a TemplateFragment into the container. Pressing up closes the activity.
 */
package com.garrenia.ui.template;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ui.base.BaseActivity;

import mm.com.hope.R;

public class TemplateActivity extends BaseActivity {
	public static final int DEFAULT_VALUE = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_template);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(getResources().getString(R.string.templates));
		// After a restore, the fragment manager has already recreated the fragment, so adding it
		// only on a fresh start avoids two copies in the container.
		if (savedInstanceState == null) {
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction tx = fm.beginTransaction();
			tx.add(R.id.container, new TemplateFragment());
			tx.commit();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}
}
