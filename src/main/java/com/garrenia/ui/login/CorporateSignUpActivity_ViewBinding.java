package com.garrenia.ui.login;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;

import b.b.c.h_2;
import app.util.a_2;

import butterknife.Unbinder;

import com.garrenia.MyApplication;
import com.garrenia.model.State;
import com.garrenia.model.Township;

import widget.click.b_2;
import widget.click.d_2;

import app.jobs.FetchStateListJob;
import app.jobs.FetchTownshipListJob;
import app.login.listeners.CorporateStateClickListener;
import app.login.listeners.CorporateTownshipListener;

import mm.com.hope.R;

public class CorporateSignUpActivity_ViewBinding implements Unbinder {
  public CorporateSignUpActivity target;

  public View birthdayView;

  public View stateView;

  public View townshipView;

  public CorporateSignUpActivity_ViewBinding(final CorporateSignUpActivity target, View source) {
    this.target = target;

    View view;
    view = d_2.b(source, R.id.birthday, "field 'mBirthday' and method 'onBirthdayClicked'");
    target.mBirthday = d_2.a(view, R.id.birthday, "field 'mBirthday'", TextView.class);
    birthdayView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onBirthdayClicked();
      }
    });
    view = d_2.b(source, R.id.state_division, "field 'mState' and method 'onStateClicked'");
    target.mState = d_2.a(view, R.id.state_division, "field 'mState'", TextView.class);
    stateView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        CorporateSignUpActivity activity = target;
        if (activity.states.isEmpty()) {
          // Nothing to pick from yet: load the states, or ask for a connection.
          if (a_2.p(activity)) {
            MyApplication.enqueueJob(new FetchStateListJob(activity));
          } else {
            a_2.E(activity.mState);
          }
        } else {
          // Single-choice dialog with the current selection checked.
          ArrayAdapter<State> adapter = new ArrayAdapter<>(activity, android.R.layout.select_dialog_singlechoice,
                  activity.states);
          State selected = (State) activity.mState.getTag();
          int checkedIndex = selected != null ? activity.states.indexOf(selected) : -1;
          h_2.a_2 builder = new h_2.a_2(activity);
          CorporateStateClickListener listener = new CorporateStateClickListener(activity, adapter);
          AlertController.b_2 params = builder.a;
          params.r = adapter;
          params.s = listener;
          params.w = checkedIndex;
          params.v = true;
          builder.d(activity.getResources().getString(R.string.cancel), null);
          builder.k();
        }
      }
    });
    view = d_2.b(source, R.id.township, "field 'mTownship' and method 'onTownshipClicked'");
    target.mTownship = d_2.a(view, R.id.township, "field 'mTownship'", TextView.class);
    townshipView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        CorporateSignUpActivity activity = target;
        if (activity.townships.isEmpty()) {
          // Nothing to pick from yet: load the townships, or ask for a connection.
          if (a_2.p(activity)) {
            MyApplication.enqueueJob(new FetchTownshipListJob(activity));
          } else {
            a_2.E(activity.mTownship);
          }
        } else {
          // Single-choice dialog with the current selection checked.
          ArrayAdapter<Township> adapter = new ArrayAdapter<>(activity, android.R.layout.select_dialog_singlechoice,
                  activity.townships);
          Township selected = (Township) activity.mTownship.getTag();
          int checkedIndex = selected != null ? activity.townships.indexOf(selected) : -1;
          h_2.a_2 builder = new h_2.a_2(activity);
          CorporateTownshipListener listener = new CorporateTownshipListener(activity, adapter);
          AlertController.b_2 params = builder.a;
          params.r = adapter;
          params.s = listener;
          params.w = checkedIndex;
          params.v = true;
          builder.d(activity.getResources().getString(R.string.cancel), null);
          builder.k();
        }
      }
    });
  }

  @Override
  public void a() {
    CorporateSignUpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBirthday = null;
    target.mState = null;
    target.mTownship = null;

    birthdayView.setOnClickListener(null);
    birthdayView = null;
    stateView.setOnClickListener(null);
    stateView = null;
    townshipView.setOnClickListener(null);
    townshipView = null;
  }
}
