/*
 * First page of the doctor sign-up. It collects personal details and validates them when Next is
 * tapped. If they pass, it stores a Registration as JSON in the default shared preferences and
 * asks the host to show page 1. On view creation it starts the state and township fetch jobs
 * behind one progress dialog. Their results arrive as EventBus events while the fragment is
 * started and fill the states and townships lists. The birthday comes from a date picker that
 * rejects future dates and ages under 18, and the photo comes from a gallery pick with request
 * code 12.
 */
package com.garrenia.ui.login;

import app.util.MiscUtils;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.drawable.DrawableCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garrenia.MyApplication;
import com.garrenia.model.Device;
import com.garrenia.model.Registration;
import com.garrenia.model.State;
import com.garrenia.model.Township;

import app.payload.StateList;
import app.payload.TownshipList;
import app.payload.TownshipSnapshot;
import app.jobs.FetchStateListJob;
import app.jobs.FetchTownshipListJob;
import app.login.listeners.AppUtils;
import app.common.OnPageSelectedListener;
import app.ui.base.BaseActivity;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import mm.com.hope.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;
import org.joda.time.Period;

public class DoctorSignUpFragment1 extends Fragment implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.title) public TextView mTitle;
    @BindView(R.id.full_name) public EditText mFullName;
    @BindView(R.id.email) public EditText mEmail;
    @BindView(R.id.contact_no) public EditText mContactNo;
    @BindView(R.id.password) public EditText mPassword;
    @BindView(R.id.gender_radiogroup) public RadioGroup mGenderRadiogroup;
    @BindView(R.id.state_division) public TextView mState;
    @BindView(R.id.township) public TextView mTownship;
    @BindView(R.id.birthday) public TextView mBirthday;
    @BindView(R.id.language) public EditText mLanguage;
    @BindView(R.id.nrc) public EditText mNRC;
    @BindView(R.id.about_me) public EditText mAboutMe;
    @BindView(R.id.next) public Button mNext;
    @BindView(R.id.photo)
    public ImageView photo;

    /**
     * The host activity, cast in onAttach; used to move to page 1 after a valid submit.
     */
    public OnPageSelectedListener listener;
    /**
     * Empty until a StateList event arrives; the immutable empty list is only ever replaced, never
     * added to.
     */
    public List<State> states = Collections.emptyList();
    /**
     * Null until a valid date is picked, and reset to null when a date is rejected.
     */
    public DateTime birthDate;
    public List<Township> townships = Collections.emptyList();
    public ProgressDialog progressDialog;

    /**
     * Filled from R.array.position in onViewCreated.
     */
    public List<String> positions = Collections.emptyList();
    public Unbinder unbinder;

    public static final int DEFAULT_INDEX = 0;
    /**
     * Absolute path of a local copy of the picked image; it stays null until a pick succeeds and
     * is added to the Registration only when set.
     */
    public String profileImagePath;

    public DoctorSignUpFragment1() {
        // Required empty public constructor
    }

    /**
     * progressDialog must already exist; onViewCreated creates it before calling this. The
     * StateList handler does not dismiss the dialog; the township handlers do.
     */
    public final void loadStates() {
        if (MiscUtils.isNetworkConnected(getActivity())) {
            progressDialog.show();
            // The job receives the host cast to BaseActivity, so the host must also be a
            // BaseActivity.
            MyApplication.enqueueJob(new FetchStateListJob((BaseActivity) getActivity()));
        } else {
            // When offline, a snackbar is shown on the fragment root and no retry is scheduled.
            MiscUtils.showInternetRequiredSnackbar(getView());
        }
    }

    public final void loadTownships() {
        if (MiscUtils.isNetworkConnected(getActivity())) {
            progressDialog.show();
            MyApplication.enqueueJob(new FetchTownshipListJob((BaseActivity) getActivity()));
        } else {
            MiscUtils.showInternetRequiredSnackbar(getView());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 12 is the code used in onRequestPermissionsResult to launch the gallery pick; a
        // cancelled pick or any other code is ignored.
        if(requestCode == 12 && resultCode == Activity.RESULT_OK) {
            photo.setImageURI(data.getData());
            // The picked content Uri is copied to a file so that a file path can go into the
            // Registration.
            profileImagePath = MiscUtils.downloadToFile(getContext(), data.getData()).getAbsolutePath();
        }
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement the interface fails here with a descriptive
            // ClassCastException.
            this.listener = (OnPageSelectedListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnChangeTabListener");
        }
    }

    @OnClick(R.id.birthday)
    public void onBirthdayClicked() {
        // The picker opens one year before today by default.
        Calendar mcurrentDate = Calendar.getInstance();
        mcurrentDate.add(Calendar.YEAR, -1);

        // Reopening shows the last accepted date. Joda months run 1–12 and Calendar months run
        // 0–11, so March (3) becomes Calendar month 2.
        if (birthDate != null) {
            mcurrentDate.set(Calendar.YEAR, birthDate.getYear());
            mcurrentDate.set(Calendar.MONTH, birthDate.getMonthOfYear() - 1);
            mcurrentDate.set(Calendar.DAY_OF_MONTH, birthDate.getDayOfMonth());
        }

        DatePickerDialog mDatePicker = new DatePickerDialog(getContext(),
                android.R.style.Theme_Holo_Light_Dialog,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datepicker, int selectedYear, int selectedMonth, int selectedDay) {
                        // Note: Need to add 1 to get gregorian calendar
                        DateTime date = new DateTime(selectedYear, selectedMonth + 1, selectedDay, 12, 0).withTimeAtStartOfDay();
                        // Both dates are truncated to the start of the day, so the time of day
                        // cannot affect the comparisons.
                        DateTime today = new DateTime().withTimeAtStartOfDay();
                        // For a future date, the picker reopens at once for another choice.
                        if (date.isAfter(today)) {
                            birthDate = null;
                            Toast.makeText(getContext(), "Invalid birth date", Toast.LENGTH_LONG).show();
                            onBirthdayClicked();
                        } else if (new Period(date, today).getYears() < 18) {
                            // Reached when fewer than 18 whole years lie between the date and
                            // today. For example, 17 years and 11 months gives getYears 17 and is
                            // rejected. Unlike the future-date branch, this one clears the field
                            // text.
                            birthDate = null;
                            mBirthday.setText("");
                            Toast.makeText(getContext(), R.string.error_under_age, Toast.LENGTH_LONG).show();
                        } else {
                            // Clearing the error removes a required-field error left by an earlier
                            // Next tap.
                            mBirthday.setText(AppUtils.formatDate(date));
                            mBirthday.setError(null);
                            birthDate = date;
                        }
                    }
                }, mcurrentDate.get(Calendar.YEAR), mcurrentDate.get(Calendar.MONTH), mcurrentDate.get(Calendar.DAY_OF_MONTH));
        // A transparent window background for the Holo dialog theme.
        mDatePicker.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        mDatePicker.show();
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
        ColorStateList colorStateList;
        // Any checked id other than gender_male, including -1 when the group is cleared, takes the
        // female colours.
        if (checkId == R.id.gender_male) {
            colorStateList = AppCompatResources.getColorStateList(getContext(), R.color.gender_checkbox_male);
            AppCompatResources.getColorStateList(getContext(), R.color.gender_button_male);
        } else {
            colorStateList = AppCompatResources.getColorStateList(getContext(), R.color.gender_checkbox_female);
            AppCompatResources.getColorStateList(getContext(), R.color.gender_button_female);
        }
        // The drawable is wrapped so that a tint list can be set on it.
        Drawable radioButtonDrawable = AppCompatResources.getDrawable(getContext(), R.drawable.abc_btn_check_material);
        if (radioButtonDrawable != null) {
            Drawable buttonDrawable = DrawableCompat.wrap(radioButtonDrawable);
            buttonDrawable.setTintList(colorStateList);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Sets the process-wide default locale to English before inflating, which affects
        // locale-dependent formatting everywhere in the app.
        Locale.setDefault(Locale.ENGLISH);
        return inflater.inflate(R.layout.fragment_doctor_sign_up1, container, false);
    }

    @Override
    public void onDestroyView() {
        // The unbinder is created in onViewCreated.
        unbinder.unbind();
        super.onDestroyView();
    }

    // Reading Result of State and Townships
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(StateList event) {
        // Sticky delivery means a StateList posted before registration still arrives when onStart
        // registers.
        states = event.states;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Once permission for code 12 is granted, the gallery pick starts with the same code, and
        // the result is handled in onActivityResult.
        if(requestCode == 12 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), requestCode);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts from onStart to onStop; non-sticky events posted while the fragment
        // is stopped are missed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        // Binding must come first, because every view field below depends on it.
        unbinder = ButterKnife.bind(this, rootView);
        mGenderRadiogroup.setOnCheckedChangeListener(this);

        // The dialog is created before loadStates and loadTownships, since both show it.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.dialog_please_wait));
        progressDialog.setIndeterminate(true);

        loadStates();

        // Loading Townships
        loadTownships();

        positions = Arrays.asList(getActivity().getResources().getStringArray(R.array.position));

        mNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validation runs only while online; when offline, only the snackbar is shown.
                if (MiscUtils.isNetworkConnected(getActivity())) {

                    // Store values at the time of the submit attempt.
                    String nickname = mFullName.getText().toString().trim();
                    String fullName = mFullName.getText().toString().trim();
                    String email = mEmail.getText().toString().trim();
                    // The stored phone is the entered digits with the 09 prefix, so entering
                    // 123456789 gives 09123456789; the validity check below uses the raw entry.
                    String phone = "09" + mContactNo.getText().toString().trim();
                    String password = mPassword.getText().toString().trim();
                    String NRC = mNRC.getText().toString().trim();

                    // 1 for male; 2 for any other choice, including no selection.
                    int gender = 2;
                    int radioButtonID = mGenderRadiogroup.getCheckedRadioButtonId();
                    if (radioButtonID == R.id.gender_male) {
                        gender = 1;
                    }

                    // The chosen state and township are read from the view tags and are null if
                    // nothing has been picked.
                    State state = (State) mState.getTag();
                    Township township = (Township) mTownship.getTag();

                    String languages = mLanguage.getText().toString().trim();
                    String position = (String) mTitle.getTag();
                    String aboutMe = mAboutMe.getText().toString().trim();

                    // Every check runs even after one fails, so all invalid fields show their
                    // errors at the same time.
                    boolean cancel = false;

                    if (TextUtils.isEmpty(fullName)) {
                        mFullName.setError(getString(R.string.error_field_required));
                        cancel = true;
                    }

                    if (TextUtils.isEmpty(email)) {
                        mEmail.setError(getString(R.string.error_field_required));
                        cancel = true;
                    } else if (!TextUtils.isEmpty(email) && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                        mEmail.setError(getString(R.string.error_invalid_email));
                        cancel = true;
                    }

                    if (TextUtils.isEmpty(phone)) {
                        mContactNo.setError(getString(R.string.error_field_required));
                        cancel = true;
                    } else if (!TextUtils.isEmpty(phone) && !AppUtils.isValidPhone(mContactNo.getText().toString().trim())) {
                        mContactNo.setError(getString(R.string.phone_number_min_9_digits));
                        cancel = true;
                    }

                    if (TextUtils.isEmpty(NRC)) {
                        mNRC.setError(getString(R.string.error_field_required));
                        cancel = true;
                    }

                    if (TextUtils.isEmpty(password)) {
                        mPassword.setError(getString(R.string.error_field_required));
                        cancel = true;
                    } else if (password.length() < 6) {
                        mPassword.setError(getString(R.string.error_invalid_password));
                        cancel = true;
                    } else if (!MiscUtils.isLettersAndDigits(password)) {
                        mPassword.setError(getString(R.string.error_password_need_alphanumeric));
                        cancel = true;
                    }

                    if (position == null) {
                        mTitle.setError(getString(R.string.error_field_required));
                        cancel = true;
                    }

                    if (state == null) {
                        mState.setError(getString(R.string.error_field_required));
                        cancel = true;
                    }

                    if (township == null) {
                        mTownship.setError(getString(R.string.error_field_required));
                        cancel = true;
                    }

                    // Checks the displayed text rather than birthDate.
                    if (mBirthday == null || TextUtils.isEmpty(mBirthday.getText().toString().trim())) {
                        mBirthday.setError(getString(R.string.error_field_required));
                        cancel = true;
                    }

                    Registration registration = null;
                    // state and township are non-null here because their checks passed.
                    if (!cancel) {
                        // Build the registration from the form values.
                        registration = new Registration();
                        if (profileImagePath != null) {
                            registration.setProfileImage(profileImagePath);
                        }
                        registration.setTitle(position);
                        registration.setNickname(nickname);
                        registration.setFullName(fullName);
                        registration.setEmail(email);
                        registration.setPhoneNumber(phone);
                        registration.setPassword(password);
                        registration.setGender(gender);
                        registration.setIC(NRC);
                        registration.setBirthday(birthDate);
                        registration.setStateId(state.getStateId());
                        registration.setTownshipId(township.getTownshipId());
                        registration.setLanguage(languages);
                        registration.setCountryId(74L);
                        registration.setAboutMe(aboutMe);
                        registration.setDevice(new Device(getActivity(), ""));
                    }

                    if (registration != null) {
                        // commit writes synchronously, so the data is stored before the page
                        // switch below.
                        PreferenceManager.getDefaultSharedPreferences(getContext())
                                .edit()
                                .putString("doctor_temp_data", registration.toJson())
                                .commit();

                        // Page 1 is DoctorSignUpFragment2 in the activity's pager adapter.
                        listener.onPageSelected(1);
                    }
                } else {
                    MiscUtils.showInternetRequiredSnackbar(getView());
                }
            }
        });
    }

    // Reading Result of State and Township
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(TownshipSnapshot event) {
        // A sticky snapshot is delivered on registration; it dismisses the dialog shown by the
        // loads.
        if(progressDialog != null) {
            progressDialog.dismiss();
        }
        townships = event.townships;
    }

    // Reading Result of State and Township
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TownshipList event) {
        // Live and sticky township results both overwrite townships, so the most recent one wins.
        if(progressDialog != null) {
            progressDialog.dismiss();
        }
        townships = event.townships;
    }
}
