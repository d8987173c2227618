/*
 * Hosts the review list for one doctor: it reads the doctor id from the launching intent, passes
 * it to a newly created ReviewListFragment, and sets the toolbar title. On Up navigation it
 * rebuilds the parent task and copies the doctor id and the view-only flag from its own intent
 * into the parent's intent.
 */
package com.garrenia.ui.review;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.TaskStackBuilder;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.ui.base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import mm.com.hope.R;

public class ReviewListActivity extends BaseActivity {

  @BindView(R.id.actionbar_toolbar) public Toolbar actionbarToolbar;
  public Unbinder unbinder;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_review_list);
    // Binding against the decor view fills actionbarToolbar, which the fragment later uses to
    // retitle the screen with the review count.
    unbinder = ButterKnife.bind(this, getWindow().getDecorView());

    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setTitle(getResources().getString(R.string.reviews));
    // After recreation the fragment manager restores the existing fragment, so adding another here
    // would stack a duplicate.
    if (savedInstanceState == null) {
      FragmentTransaction f = this.getSupportFragmentManager().beginTransaction();
      // A missing extra yields -1, which the fragment treats as invalid and finishes the activity.
      long docId = getIntent().getLongExtra("docId", -1L);
      Bundle args = new Bundle(1);
      args.putLong("docId", docId);
      Fragment fragment = new ReviewListFragment();
      fragment.setArguments(args);
      f.add(R.id.container, fragment);
      f.commit();
    }
  }

  /**
   * Always rebuilds the task stack on Up navigation, so the parent activity
   * gets the extras added in onPrepareSupportNavigateUpTaskStack().
   */
  @Override
  public boolean supportShouldUpRecreateTask(Intent targetIntent) {
    return true;
  }

  /**
   * The last intent in the builder is the parent activity's Up intent, so the extras are written
   * there; a missing docId is passed on as -1 and a missing isViewOnly as false.
   */
  @Override
  public void onPrepareSupportNavigateUpTaskStack(TaskStackBuilder builder) {
    super.onPrepareSupportNavigateUpTaskStack(builder);
    int lastIndex = builder.getIntentCount() - 1;

    Intent intent = builder.editIntentAt((lastIndex));
    intent.putExtra("docId", getIntent().getLongExtra("docId", -1L));
    intent.putExtra("isViewOnly", getIntent().getBooleanExtra("isViewOnly", false));
  }
}
