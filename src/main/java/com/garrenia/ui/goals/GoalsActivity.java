/*
 * Hosts a GoalsFragment in R.id.container under an action bar titled with the goals string. The
 * launching intent's chatroomid extra (default -1) and enableedit extra (default true) are passed
 * on as fragment arguments, and the Up button closes the activity.
 */
package com.garrenia.ui.goals;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import app.ui.base.BaseActivity;
import app.util.EditTextUtils;

import mm.com.hope.R;

public class GoalsActivity extends BaseActivity {
    public final static int INITIAL_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goals);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.goals));
        // The fragment is added only on first creation. After a recreation the fragment manager
        // restores the earlier fragment, so adding again would stack a second copy.
        if (savedInstanceState == null) {
            long chatroomId = getIntent().getLongExtra("chatroomid", -1L);
            boolean enableCreate = getIntent().getBooleanExtra("enableedit", true);
            Bundle args = EditTextUtils.bundleWithLong(1, "chatroomid", chatroomId);
            args.putBoolean("enableedit", enableCreate);
            Fragment fragment = new GoalsFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            this.finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
