/*
 * Binds the views of DoctorSignUpFragment1's layout to the fragment's fields and attaches click
 * handlers for the photo picker and the title, birthday, state and township choosers. The
 * constructor looks up each view by id, fails if one is missing, casts it to its widget type and
 * stores it on target. Five clickable views are also kept here so that unbind can detach their
 * listeners. The three list choosers share one pattern: while the fragment's list is empty, a
 * click only fills or loads it; once it has items, a click opens a single-choice dialog with the
 * current tag checked. unbind may run once, and afterwards target's view fields are null.
 */
package com.garrenia.ui.login;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;


import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import com.garrenia.model.State;
import com.garrenia.model.Township;

import app.login.listeners.DoctorStateClickListener;
import app.login.listeners.DoctorTitleClickListener;
import app.login.listeners.DoctorTownshipClickListener;


import java.util.Arrays;

import mm.com.hope.R;

public class DoctorSignUpFragment1_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled. unbind sets it to null, and that null is how a second
     * unbind call is detected.
     */
    public DoctorSignUpFragment1 target;

    /**
     * These views are kept only so unbind can clear their click listeners. The photo container
     * itself is never assigned to a field of target.
     */
    public View photoContainerView;
    public View titleView;
    public View birthdayView;
    public View stateView;
    public View townshipView;

    public DoctorSignUpFragment1_ViewBinding(final DoctorSignUpFragment1 target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if source has no view with this id, and the description string
        // names the field in that error. castView likewise fails if the view is not an EditText.
        view = Utils.findRequiredView(source, R.id.email, "field 'mEmail'");
        target.mEmail = Utils.castView(view, R.id.email, "field 'mEmail'", EditText.class);
        view = Utils.findRequiredView(source, R.id.password, "field 'mPassword'");
        target.mPassword = Utils.castView(view, R.id.password, "field 'mPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.photoContainer, "field 'mPhotoContainer' and method 'onAddImage'");
        // The cast result is discarded: the container is only type-checked here and then
        // remembered for its click handler.
        Utils.castView(view, R.id.photoContainer, "field 'mPhotoContainer'", FrameLayout.class);
        photoContainerView = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a double tap opens at most one picker or dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Storage access is needed before the gallery can be opened
                if (ContextCompat.checkSelfPermission(target.getContext(),
                        "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                    // Read and write storage access are both requested with code 12, the same
                    // request code that the gallery picker below uses.
                    ActivityCompat.requestPermissions(target.getActivity(),
                            new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                                    "android.permission.WRITE_EXTERNAL_STORAGE"}, 12);
                } else {
                    // ACTION_PICK on the external images URI opens a gallery chooser. The picked
                    // image returns through the fragment's activity-result handling under code 12.
                    target.startActivityForResult(new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 12);
                }
            }
        });
        view = Utils.findRequiredView(source, R.id.doctorPhoto, "field 'photo'");
        target.photo = Utils.castView(view, R.id.doctorPhoto, "field 'photo'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.fullname, "field 'mFullName'");
        target.mFullName = Utils.castView(view, R.id.fullname, "field 'mFullName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.nrc, "field 'mNRC'");
        target.mNRC = Utils.castView(view, R.id.nrc, "field 'mNRC'", EditText.class);
        view = Utils.findRequiredView(source, R.id.gender_radiogroup, "field 'mGenderRadiogroup'");
        target.mGenderRadiogroup = Utils.castView(view, R.id.gender_radiogroup, "field 'mGenderRadiogroup'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.gender_male, "field 'mGenderMale'");
        // Both gender buttons are only checked to exist and to be RadioButtons. The selection is
        // read through mGenderRadiogroup.
        Utils.castView(view, R.id.gender_male, "field 'mGenderMale'", RadioButton.class);
        view = Utils.findRequiredView(source, R.id.gender_female, "field 'mGenderFemale'");
        Utils.castView(view, R.id.gender_female, "field 'mGenderFemale'", RadioButton.class);
        view = Utils.findRequiredView(source, R.id.title, "field 'mTitle' and method 'onPositionClicked'");
        target.mTitle = Utils.castView(view, R.id.title, "field 'mTitle'", TextView.class);
        titleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // While positions is empty, this click only fills it from the position string
                // array and shows no dialog. The chooser appears on later clicks.
                if (target.positions.isEmpty()) {
                    target.positions = Arrays.asList(target.getActivity().getResources().getStringArray(R.array.position));
                } else {
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(target.getActivity(),
                            android.R.layout.select_dialog_singlechoice, target.positions);
                    // The current choice is kept as the TextView's tag rather than its text.
                    // indexOf returns -1 when the tag is missing or not in the list, and -1 leaves
                    // no row checked. For example, a tag equal to positions.get(2) checks the
                    // third row.
                    String selected = (String) target.mTitle.getTag();
                    int checkedItem = selected != null ? target.positions.indexOf(selected) : -1;
                    AlertDialog.Builder builder = new AlertDialog.Builder(target.getActivity());
                    // DoctorTitleClickListener handles the chosen row and receives both target and
                    // the adapter.
                    DoctorTitleClickListener listener = new DoctorTitleClickListener(target, adapter);
                    // Single choice list with the current selection checked
                    builder.setSingleChoiceItems(adapter, checkedItem, listener);
                    // Cancel has no listener, so it only closes the dialog and leaves the tag
                    // unchanged.
                    builder.setNegativeButton(target.getResources().getString(R.string.cancel), null);
                    builder.show();
                }
            }
        });
        view = Utils.findRequiredView(source, R.id.birthday, "field 'mBirthday' and method 'onBirthdayClicked'");
        target.mBirthday = Utils.castView(view, R.id.birthday, "field 'mBirthday'", TextView.class);
        birthdayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All birthday handling is left to the fragment's onBirthdayClicked.
                target.onBirthdayClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.contactNo, "field 'mContactNo'");
        target.mContactNo = Utils.castView(view, R.id.contactNo, "field 'mContactNo'", EditText.class);
        view = Utils.findRequiredView(source, R.id.state_division, "field 'mState' and method 'onStateClicked'");
        target.mState = Utils.castView(view, R.id.state_division, "field 'mState'", TextView.class);
        stateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // With no states yet, this click only calls the fragment's loadStates, and no
                // dialog appears.
                if (target.states.isEmpty()) {
                    target.loadStates();
                } else {
                    ArrayAdapter<State> adapter = new ArrayAdapter<>(target.getActivity(),
                            android.R.layout.select_dialog_singlechoice, target.states);
                    State selected = (State) target.mState.getTag();
                    // List.indexOf compares with State.equals, so the tagged State must be equal
                    // to an element of states for its row to be checked. Otherwise checkedItem is
                    // -1.
                    int checkedItem = selected != null ? target.states.indexOf(selected) : -1;
                    AlertDialog.Builder builder = new AlertDialog.Builder(target.getActivity());
                    DoctorStateClickListener listener = new DoctorStateClickListener(target, adapter);
                    builder.setSingleChoiceItems(adapter, checkedItem, listener);
                    builder.setNegativeButton(target.getResources().getString(R.string.cancel), null);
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
                // Townships follow the state pattern: an empty list triggers loadTownships, and
                // otherwise a chooser opens with the tagged Township checked and
                // DoctorTownshipClickListener handling the pick.
                if (target.townships.isEmpty()) {
                    target.loadTownships();
                } else {
                    ArrayAdapter<Township> adapter = new ArrayAdapter<>(target.getActivity(),
                            android.R.layout.select_dialog_singlechoice, target.townships);
                    Township selected = (Township) target.mTownship.getTag();
                    int checkedItem = selected != null ? target.townships.indexOf(selected) : -1;
                    AlertDialog.Builder builder = new AlertDialog.Builder(target.getActivity());
                    DoctorTownshipClickListener listener = new DoctorTownshipClickListener(target, adapter);
                    builder.setSingleChoiceItems(adapter, checkedItem, listener);
                    builder.setNegativeButton(target.getResources().getString(R.string.cancel), null);
                    builder.show();
                }
            }
        });
        view = Utils.findRequiredView(source, R.id.language, "field 'mLanguage'");
        target.mLanguage = Utils.castView(view, R.id.language, "field 'mLanguage'", EditText.class);
        view = Utils.findRequiredView(source, R.id.aboutMe, "field 'mAboutMe'");
        target.mAboutMe = Utils.castView(view, R.id.aboutMe, "field 'mAboutMe'", EditText.class);
        view = Utils.findRequiredView(source, R.id.next, "field 'mNext'");
        target.mNext = Utils.castView(view, R.id.next, "field 'mNext'", Button.class);
    }

    @Override
    public void unbind() {
        DoctorSignUpFragment1 target = this.target;
        // A second call finds target already null and throws, so unbind works only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before anything else, so the guard above trips on any later call even
        // if a step below throws.
        this.target = null;

        // Nulling the fragment's view references lets the destroyed view hierarchy be collected
        // while the fragment object lives on.
        target.mEmail = null;
        target.mPassword = null;
        target.photo = null;
        target.mFullName = null;
        target.mNRC = null;
        target.mGenderRadiogroup = null;
        target.mTitle = null;
        target.mBirthday = null;
        target.mContactNo = null;
        target.mState = null;
        target.mTownship = null;
        target.mLanguage = null;
        target.mAboutMe = null;
        target.mNext = null;

        // Each anonymous listener captures target, so the listeners are removed before the stored
        // views are dropped.
        photoContainerView.setOnClickListener(null);
        photoContainerView = null;
        titleView.setOnClickListener(null);
        titleView = null;
        birthdayView.setOnClickListener(null);
        birthdayView = null;
        stateView.setOnClickListener(null);
        stateView = null;
        townshipView.setOnClickListener(null);
        townshipView = null;
    }
}
