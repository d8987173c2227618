/*
 * Connects the fragment's fields to views in the inflated layout and attaches click handlers for
 * the password, birthday, state and township rows. The password row opens a change-password
 * dialog, and the birthday row calls onBirthdayClicked. The state and township rows either fetch
 * their list through the fragment or show a single-choice dialog built from the fragment's states
 * or townships field. The clicked views are kept so unbind can detach their listeners and clear
 * every field it set.
 */
package com.garrenia.ui.profile;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.ui.home.items.DismissClickListener;
import app.profile.listeners.EditProfileSaveListener;
import app.profile.listeners.EditStateListener;
import app.profile.listeners.EditTownshipListener;


import app.util.MiscUtils;

import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;
import com.garrenia.model.State;
import com.garrenia.model.Township;


import mm.com.hope.R;

/**
 * Binds views and click handlers onto the fragment. unbind() undoes all of it and may run only once.
 */
public class EditProfileFragment_ViewBinding implements Unbinder {
  /**
   * Set to null on the first unbind, which is how a second call is detected.
   */
  public EditProfileFragment target;

  /**
   * The password row has no field on the fragment, so this reference is the only handle unbind has
   * for removing its listener.
   */
  public View passwordView;

  public View birthdayView;

  public View stateView;

  public View townshipView;

  public EditProfileFragment_ViewBinding(final EditProfileFragment target, View source) {
    this.target = target;

    View view;
    target.mNickname = Utils.castView(Utils.findRequiredView(source, R.id.nickname, "field 'mNickname'"), R.id.nickname, "field 'mNickname'", EditText.class);
    target.mFullname = Utils.castView(Utils.findRequiredView(source, R.id.fullname, "field 'mFullname'"), R.id.fullname, "field 'mFullname'", EditText.class);
    target.sexImage = Utils.castView(Utils.findRequiredView(source, R.id.sexImage, "field 'sexImage'"), R.id.sexImage, "field 'sexImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.password, "field 'mPassword' and method 'onChangePassword'");
    passwordView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not open two
    // dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // With no network connection, no dialog is shown, only the internet-required snackbar.
        if (MiscUtils.isNetworkConnected(target.getActivity())) {
          View view = LayoutInflater.from(target.getContext()).inflate(R.layout.dialog_change_password, null);
          TextInputLayout textInputLayout = (TextInputLayout) view.findViewById(R.id.input_layout_password);
          TextInputLayout textInputLayout2 = (TextInputLayout) view.findViewById(R.id.input_layout_confirm_password);
          AlertDialog.Builder builder = new AlertDialog.Builder(target.getContext());
          builder.setTitle(R.string.change_password);
          builder.setView(view);
          // The dialog cannot be dismissed by back or an outside touch, so it closes only through
          // its negative button or whatever EditProfileSaveListener does.
          builder.setCancelable(false);
          AlertDialog dialog = builder.create();
          view.findViewById(R.id.button_negative).setOnClickListener(new DismissClickListener(dialog));
          view.findViewById(R.id.button_positive).setOnClickListener(new EditProfileSaveListener(target, textInputLayout, textInputLayout2, dialog));
          dialog.show();
        } else {
          MiscUtils.showInternetRequiredSnackbar(target.getView());
        }
      }
    });
    target.mGenderRadiogroup = Utils.castView(Utils.findRequiredView(source, R.id.gender_radiogroup, "field 'mGenderRadiogroup'"), R.id.gender_radiogroup, "field 'mGenderRadiogroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.birthday, "field 'mBirthday' and method 'onBirthdayClicked'");
    target.mBirthday = Utils.castView(view, R.id.birthday, "field 'mBirthday'", TextView.class);
    birthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBirthdayClicked();
      }
    });
    target.mIC = Utils.castView(Utils.findRequiredView(source, R.id.ic, "field 'mIC'"), R.id.ic, "field 'mIC'", EditText.class);
    target.mAddress = Utils.castView(Utils.findRequiredView(source, R.id.address, "field 'mAddress'"), R.id.address, "field 'mAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.state_division, "field 'mState' and method 'onStateClicked'");
    target.mState = Utils.castView(view, R.id.state_division, "field 'mState'", TextView.class);
    stateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // An empty list starts a fetch and shows nothing; the user must tap again after the
        // StateList event has filled states.
        if (target.states.isEmpty()) {
          target.loadStates();
        } else {
          final ArrayAdapter<State> arrayAdapter = new ArrayAdapter<>(
              target.getActivity(),
              android.R.layout.select_dialog_singlechoice,
              target.states
          );

          // Get current state
          State currentState = (State) target.mState.getTag();

          // Get the position of the state in the list
          int currentIdx = -1;
          if (currentState != null) {
            // indexOf uses equals, so the tagged State must equal an entry in the fetched list to
            // be pre-checked; otherwise -1 leaves every row unchecked.
            currentIdx = target.states.indexOf(currentState);
          }

          final AlertDialog.Builder dialog = new AlertDialog.Builder(target.getActivity());
          EditStateListener listener = new EditStateListener(target, arrayAdapter);
          // The adapter wraps the fragment's list directly, and the listener gets the same adapter
          // to look up the chosen item.
          dialog.setSingleChoiceItems(arrayAdapter, currentIdx, listener);
          dialog.setNegativeButton(target.getResources().getString(R.string.cancel), null);
          dialog.show();
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.township, "field 'mTownship' and method 'onTownshipClicked'");
    target.mTownship = Utils.castView(view, R.id.township, "field 'mTownship'", TextView.class);
    townshipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        if (target.townships.isEmpty()) {
          // This fetches the full township list, not one filtered by the selected state, and again
          // shows nothing until a later tap.
          target.loadTownships();
        } else {
          final ArrayAdapter<Township> arrayAdapter = new ArrayAdapter<>(
              target.getActivity(),
              android.R.layout.select_dialog_singlechoice,
              target.townships
          );

          // Get current township
          Township currentTownship = (Township) target.mTownship.getTag();

          // Get the position of the township in the list
          int currentIdx = -1;
          if (currentTownship != null) {
            // As with states, -1 means no row is pre-checked when the tagged township is absent
            // from the current list.
            currentIdx = target.townships.indexOf(currentTownship);
          }

          final AlertDialog.Builder dialog = new AlertDialog.Builder(target.getActivity());
          EditTownshipListener listener = new EditTownshipListener(target, arrayAdapter);
          dialog.setSingleChoiceItems(arrayAdapter, currentIdx, listener);
          dialog.setNegativeButton(target.getResources().getString(R.string.cancel), null);
          dialog.show();
        }
      }
    });
  }

  @Override
  public void unbind() {
    EditProfileFragment target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNickname = null;
    target.mFullname = null;
    target.sexImage = null;
    target.mGenderRadiogroup = null;
    target.mBirthday = null;
    target.mIC = null;
    target.mAddress = null;
    target.mState = null;
    target.mTownship = null;

    // Each listener is removed so the clicked views stop referring to the fragment after unbind.
    passwordView.setOnClickListener(null);
    passwordView = null;
    birthdayView.setOnClickListener(null);
    birthdayView = null;
    stateView.setOnClickListener(null);
    stateView = null;
    townshipView.setOnClickListener(null);
    townshipView = null;
  }
}
