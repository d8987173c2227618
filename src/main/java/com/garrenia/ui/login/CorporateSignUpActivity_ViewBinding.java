/*
 * Binds three TextViews of a CorporateSignUpActivity from a source view and gives each a debounced
 * click handler. A birthday click is passed on to the activity's onBirthdayClicked. A state or
 * township click first checks the activity's matching list. If the list is empty, it starts a
 * fetch job; otherwise it opens a single-choice dialog over the list, with the current pick read
 * back from the TextView's tag. The activity's lists and the view tags are the shared state.
 * unbind may run once: it clears the activity's fields and detaches every listener.
 */
package com.garrenia.ui.login;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import app.util.MiscUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.Unbinder;

import com.garrenia.MyApplication;
import com.garrenia.model.State;
import com.garrenia.model.Township;


import app.jobs.FetchStateListJob;
import app.jobs.FetchTownshipListJob;
import app.login.listeners.CorporateStateClickListener;
import app.login.listeners.CorporateTownshipListener;

import mm.com.hope.R;

public class CorporateSignUpActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; it is set to null by unbind, and a null value
   * marks the bindings as cleared.
   */
  public CorporateSignUpActivity target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  public View birthdayView;

  public View stateView;

  public View townshipView;

  public CorporateSignUpActivity_ViewBinding(final CorporateSignUpActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.birthday, "field 'mBirthday' and method 'onBirthdayClicked'");
    target.mBirthday = Utils.castView(view, R.id.birthday, "field 'mBirthday'", TextView.class);
    birthdayView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap opens at most one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBirthdayClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.state_division, "field 'mState' and method 'onStateClicked'");
    target.mState = Utils.castView(view, R.id.state_division, "field 'mState'", TextView.class);
    stateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The lists are read at click time, so a list filled after binding is used.
        CorporateSignUpActivity activity = target;
        // With no states loaded, no dialog is shown; the user has to tap again after the fetch job
        // fills the list.
        if (activity.states.isEmpty()) {
          // Nothing to pick from yet: load the states, or ask for a connection.
          if (MiscUtils.isNetworkConnected(activity)) {
            MyApplication.enqueueJob(new FetchStateListJob(activity));
          } else {
            MiscUtils.showInternetRequiredSnackbar(activity.mState);
          }
        } else {
          // Single-choice dialog with the current selection checked.
          ArrayAdapter<State> adapter = new ArrayAdapter<>(activity, android.R.layout.select_dialog_singlechoice,
                  activity.states);
          // The chosen State is kept as the TextView's tag, and indexOf depends on State equality.
          // For example, if the tag is the third list entry, checkedIndex is 2; with no tag, it is
          // -1 and nothing is checked.
          State selected = (State) activity.mState.getTag();
          int checkedIndex = selected != null ? activity.states.indexOf(selected) : -1;
          AlertDialog.Builder builder = new AlertDialog.Builder(activity);
          // The listener receives the adapter so it can map a clicked position back to its State.
          CorporateStateClickListener listener = new CorporateStateClickListener(activity, adapter);
          builder.setSingleChoiceItems(adapter, checkedIndex, listener);
          // A null listener means Cancel only dismisses the dialog.
          builder.setNegativeButton(activity.getResources().getString(R.string.cancel), null);
          builder.show();
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.township, "field 'mTownship' and method 'onTownshipClicked'");
    target.mTownship = Utils.castView(view, R.id.township, "field 'mTownship'", TextView.class);
    townshipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        CorporateSignUpActivity activity = target;
        // Same flow as the state picker, using the townships list and the township fetch job.
        if (activity.townships.isEmpty()) {
          // Nothing to pick from yet: load the townships, or ask for a connection.
          if (MiscUtils.isNetworkConnected(activity)) {
            MyApplication.enqueueJob(new FetchTownshipListJob(activity));
          } else {
            MiscUtils.showInternetRequiredSnackbar(activity.mTownship);
          }
        } else {
          // Single-choice dialog with the current selection checked.
          ArrayAdapter<Township> adapter = new ArrayAdapter<>(activity, android.R.layout.select_dialog_singlechoice,
                  activity.townships);
          // A tag that is not in the current townships list also gives -1, leaving nothing
          // checked.
          Township selected = (Township) activity.mTownship.getTag();
          int checkedIndex = selected != null ? activity.townships.indexOf(selected) : -1;
          AlertDialog.Builder builder = new AlertDialog.Builder(activity);
          CorporateTownshipListener listener = new CorporateTownshipListener(activity, adapter);
          builder.setSingleChoiceItems(adapter, checkedIndex, listener);
          builder.setNegativeButton(activity.getResources().getString(R.string.cancel), null);
          builder.show();
        }
      }
    });
  }

  @Override
  public void unbind() {
    CorporateSignUpActivity target = this.target;
    // A second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the guard above trips on any later call.
    this.target = null;

    target.mBirthday = null;
    target.mState = null;
    target.mTownship = null;

    // Removing the listeners stops the views from holding the anonymous handlers, which reference
    // the activity.
    birthdayView.setOnClickListener(null);
    birthdayView = null;
    stateView.setOnClickListener(null);
    stateView = null;
    townshipView.setOnClickListener(null);
    townshipView = null;
  }
}
