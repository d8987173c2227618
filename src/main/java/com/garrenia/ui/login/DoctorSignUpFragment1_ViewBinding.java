package com.garrenia.ui.login;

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

import androidx.appcompat.app.AlertController;

import support.appcompat.dialog.AlertDialog2;
import support.core.app.ActivityRequester;
import support.core.content.PermissionHelper;

import butterknife.Unbinder;

import com.garrenia.model.State;
import com.garrenia.model.Township;

import app.login.listeners.DoctorStateClickListener;
import app.login.listeners.DoctorTitleClickListener;
import app.login.listeners.DoctorTownshipClickListener;

import widget.click.DebouncedClickListener;
import widget.click.ViewFinder;

import java.util.Arrays;

import mm.com.hope.R;

/**
 * Binds the views of DoctorSignUpFragment1 into its fields and wires the photo, title, birthday,
 * state and township click handlers. Bindings are made once in the constructor and released once
 * in unbind.
 */
public class DoctorSignUpFragment1_ViewBinding implements Unbinder {
    public DoctorSignUpFragment1 target;

    /**
     * These five views are kept only so unbind can detach their click listeners, which hold a
     * reference to the fragment.
     */
    public View photoContainerView;
    public View titleView;
    public View birthdayView;
    public View stateView;
    public View townshipView;

    public DoctorSignUpFragment1_ViewBinding(final DoctorSignUpFragment1 target, View source) {
        this.target = target;

        View view;
        view = ViewFinder.findRequiredView(source, R.id.email, "field 'mEmail'");
        target.mEmail = ViewFinder.castView(view, R.id.email, "field 'mEmail'", EditText.class);
        view = ViewFinder.findRequiredView(source, R.id.password, "field 'mPassword'");
        target.mPassword = ViewFinder.castView(view, R.id.password, "field 'mPassword'", EditText.class);
        view = ViewFinder.findRequiredView(source, R.id.photoContainer, "field 'mPhotoContainer' and method 'onAddImage'");
        // The photo container and both gender buttons are cast only to check that the layout has
        // the expected type. They are never stored on the fragment.
        ViewFinder.castView(view, R.id.photoContainer, "field 'mPhotoContainer'", FrameLayout.class);
        photoContainerView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Storage access is needed before the gallery can be opened
                if (PermissionHelper.checkPermission(target.getContext(),
                        "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                    // Request code 12 is used both for the permission request and for the image
                    // pick, so both results can be routed to the same handler.
                    ActivityRequester.requestPermissions(target.getActivity(),
                            new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                                    "android.permission.WRITE_EXTERNAL_STORAGE"}, 12);
                } else {
                    // Request code 12 marks the result as the doctor photo pick.
                    target.startActivityForResult(new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 12);
                }
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.doctorPhoto, "field 'photo'");
        target.photo = ViewFinder.castView(view, R.id.doctorPhoto, "field 'photo'", ImageView.class);
        view = ViewFinder.findRequiredView(source, R.id.fullname, "field 'mFullName'");
        target.mFullName = ViewFinder.castView(view, R.id.fullname, "field 'mFullName'", EditText.class);
        view = ViewFinder.findRequiredView(source, R.id.nrc, "field 'mNRC'");
        target.mNRC = ViewFinder.castView(view, R.id.nrc, "field 'mNRC'", EditText.class);
        view = ViewFinder.findRequiredView(source, R.id.gender_radiogroup, "field 'mGenderRadiogroup'");
        target.mGenderRadiogroup = ViewFinder.castView(view, R.id.gender_radiogroup, "field 'mGenderRadiogroup'", RadioGroup.class);
        view = ViewFinder.findRequiredView(source, R.id.gender_male, "field 'mGenderMale'");
        ViewFinder.castView(view, R.id.gender_male, "field 'mGenderMale'", RadioButton.class);
        view = ViewFinder.findRequiredView(source, R.id.gender_female, "field 'mGenderFemale'");
        ViewFinder.castView(view, R.id.gender_female, "field 'mGenderFemale'", RadioButton.class);
        view = ViewFinder.findRequiredView(source, R.id.title, "field 'mTitle' and method 'onPositionClicked'");
        target.mTitle = ViewFinder.castView(view, R.id.title, "field 'mTitle'", TextView.class);
        titleView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                // The first click on an empty list only loads the positions from resources and
                // shows no dialog. The user has to click again to choose.
                if (target.positions.isEmpty()) {
                    target.positions = Arrays.asList(target.getActivity().getResources().getStringArray(R.array.position));
                } else {
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(target.getActivity(),
                            android.R.layout.select_dialog_singlechoice, target.positions);
                    // The tag holds the previously chosen position. indexOf gives -1 when nothing
                    // was chosen or the value is no longer in the list, and -1 leaves every row
                    // unchecked.
                    String selected = (String) target.mTitle.getTag();
                    int checkedItem = selected != null ? target.positions.indexOf(selected) : -1;
                    AlertDialog2.AlertDialogBuilder builder = new AlertDialog2.AlertDialogBuilder(target.getActivity());
                    DoctorTitleClickListener listener = new DoctorTitleClickListener(target, adapter);
                    // Single choice list with the current selection checked
                    AlertController.AlertParams params = builder.params;
                    params.mAdapter = adapter;
                    params.mOnClickListener = listener;
                    params.mCheckedItem = checkedItem;
                    params.mIsSingleChoice = true;
                    // The negative button has no listener, so it only closes the dialog without
                    // changing the selection.
                    builder.setNegativeButton(target.getResources().getString(R.string.cancel), null);
                    builder.show();
                }
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.birthday, "field 'mBirthday' and method 'onBirthdayClicked'");
        target.mBirthday = ViewFinder.castView(view, R.id.birthday, "field 'mBirthday'", TextView.class);
        birthdayView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                target.onBirthdayClicked();
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.contactNo, "field 'mContactNo'");
        target.mContactNo = ViewFinder.castView(view, R.id.contactNo, "field 'mContactNo'", EditText.class);
        view = ViewFinder.findRequiredView(source, R.id.state_division, "field 'mState' and method 'onStateClicked'");
        target.mState = ViewFinder.castView(view, R.id.state_division, "field 'mState'", TextView.class);
        stateView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                // As with positions, an empty list triggers loadStates and no dialog. The dialog
                // appears on a later click once states is filled.
                if (target.states.isEmpty()) {
                    target.loadStates();
                } else {
                    ArrayAdapter<State> adapter = new ArrayAdapter<>(target.getActivity(),
                            android.R.layout.select_dialog_singlechoice, target.states);
                    State selected = (State) target.mState.getTag();
                    // Matching the stored tag relies on State equality. An instance not equal to
                    // any list entry gives -1, so no row is pre-checked.
                    int checkedItem = selected != null ? target.states.indexOf(selected) : -1;
                    AlertDialog2.AlertDialogBuilder builder = new AlertDialog2.AlertDialogBuilder(target.getActivity());
                    DoctorStateClickListener listener = new DoctorStateClickListener(target, adapter);
                    AlertController.AlertParams params = builder.params;
                    params.mAdapter = adapter;
                    params.mOnClickListener = listener;
                    params.mCheckedItem = checkedItem;
                    params.mIsSingleChoice = true;
                    builder.setNegativeButton(target.getResources().getString(R.string.cancel), null);
                    builder.show();
                }
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.township, "field 'mTownship' and method 'onTownshipClicked'");
        target.mTownship = ViewFinder.castView(view, R.id.township, "field 'mTownship'", TextView.class);
        townshipView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (target.townships.isEmpty()) {
                    target.loadTownships();
                } else {
                    ArrayAdapter<Township> adapter = new ArrayAdapter<>(target.getActivity(),
                            android.R.layout.select_dialog_singlechoice, target.townships);
                    Township selected = (Township) target.mTownship.getTag();
                    // Township matching follows the same rule as State: an unequal instance gives
                    // -1, so no row is pre-checked.
                    int checkedItem = selected != null ? target.townships.indexOf(selected) : -1;
                    AlertDialog2.AlertDialogBuilder builder = new AlertDialog2.AlertDialogBuilder(target.getActivity());
                    DoctorTownshipClickListener listener = new DoctorTownshipClickListener(target, adapter);
                    AlertController.AlertParams params = builder.params;
                    params.mAdapter = adapter;
                    params.mOnClickListener = listener;
                    params.mCheckedItem = checkedItem;
                    params.mIsSingleChoice = true;
                    builder.setNegativeButton(target.getResources().getString(R.string.cancel), null);
                    builder.show();
                }
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.language, "field 'mLanguage'");
        target.mLanguage = ViewFinder.castView(view, R.id.language, "field 'mLanguage'", EditText.class);
        view = ViewFinder.findRequiredView(source, R.id.aboutMe, "field 'mAboutMe'");
        target.mAboutMe = ViewFinder.castView(view, R.id.aboutMe, "field 'mAboutMe'", EditText.class);
        view = ViewFinder.findRequiredView(source, R.id.next, "field 'mNext'");
        target.mNext = ViewFinder.castView(view, R.id.next, "field 'mNext'", Button.class);
    }

    @Override
    public void unbind() {
        DoctorSignUpFragment1 target = this.target;
        // A second unbind fails fast because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the fragment from holding views of a destroyed layout.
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

        // Each listener captures target, so it is removed before the view reference is dropped.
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
