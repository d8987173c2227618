/*
 * Lets a corporate patient edit their stored profile. onCreate fills the form from the session
 * user, and the save menu action checks the fields and enqueues an UpdateProfileJob with the
 * collected values. Branch choice goes out to BranchSelectionActivity with request code 4 and
 * comes back in onActivityResult, which replaces the shared branchId field. The birthday field is
 * set only through setBirthday, from the stored profile or the date picker, and a null value
 * blocks saving. The progress dialog shown on save is dismissed by the EventBus subscribers at the
 * end, which run on the main thread.
 */
package com.garrenia.ui.login;

import app.util.MiscUtils;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;


import com.google.android.material.textfield.TextInputLayout;
import com.garrenia.MyApplication;
import com.garrenia.model.Branch;
import com.garrenia.model.UpdateProfile;
import com.garrenia.model.User;

import app.common.UserSession;
import app.payload.PasswordChangedEvent;
import app.payload.ProfileUpdatedEvent;
import app.payload.PasswordChangeFailedEvent;
import app.jobs.UpdateProfileJob;
import app.ui.base.BaseActivity;
import app.login.listeners.AppUtils;
import app.login.listeners.DialogCancelClickListener;
import app.login.listeners.EditCorporatePatientSubmitListener;
import app.util.EditTextUtils;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import mm.com.hope.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDateTime;

/**
 * Acts as the picker's OnDateSetListener, so the dialog built in onBirthdayClicked reports back
 * through onDateSet.
 */
public class EditCorperatePatientProfileActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener {

    public static final int defaultRequestCode = 0;
    public EditText fullNameInput;
    public RadioGroup genderRadioGroup;
    public EditText emailInput;
    public EditText phoneNumberInput;
    public TextView corpNameView;
    public TextView branchAddressView;
    public LinearLayout employeeNameLayout;
    public View passwordView;
    public TextView birthdayView;
    public EditText icInput;
    /**
     * Session user read once in onCreate; later reads such as the corporate id use this snapshot,
     * not the edited form.
     */
    public User user;
    /**
     * Branch id kept as a string, seeded from the user in onCreate and replaced by
     * onActivityResult; this is the value the save sends.
     */
    public String branchId;
    public TextView employeeNameView;
    public TextView employeeIdView;
    public ProgressDialog progressDialog;
    /**
     * Null means no valid birthday is chosen, which makes save fail with a required-field error on
     * the birthday view.
     */
    public DateTime birthday;

    /**
     * Opens the screen with no extras; everything it shows comes from the session in onCreate.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, EditCorperatePatientProfileActivity.class);
        context.startActivity(intent);
    }

    /**
     * Only a time after the start of today is rejected, so today itself is accepted. A later date
     * clears the stored value, shows a toast and reopens the picker so the user must choose again.
     * This also runs for the stored birthday in onCreate, so a future stored date opens the picker
     * as the screen starts.
     */
    public final void setBirthday(DateTime birthday) {
        if (birthday.isAfter(new DateTime().withTimeAtStartOfDay())) {
            this.birthday = null;
            Toast.makeText(this, "Invalid birth date", Toast.LENGTH_LONG).show();
            onBirthdayClicked();
        } else {
            birthdayView.setText(AppUtils.formatDate(birthday));
            birthdayView.setError(null);
            this.birthday = birthday;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 4 matches the branch picker launch in onCreate; a null branch leaves the
        // current branch name and id untouched.
        if (requestCode == 4 && resultCode == RESULT_OK) {
            Branch branch = Branch.fromJson(data.getStringExtra("Branch"));
            if (branch != null) {
                branchAddressView.setText(branch.getBranchName());
                this.branchId = String.valueOf(branch.getBranchId());
            }
        }
    }

    /**
     * The picked day, at the start of that day, goes through setBirthday.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // The picker's month is zero-based while Joda's is one-based, so a March pick arrives as 2
        // and becomes 3. Building the value at noon before moving to the start of day avoids
        // asking Joda for a midnight that a daylight-saving change may skip.
        setBirthday(new DateTime(year, monthOfYear + 1, dayOfMonth, 12, 0).withTimeAtStartOfDay());
    }

    public void onBirthdayClicked() {
        Calendar calendar = Calendar.getInstance();
        // With no birthday yet, the picker opens on the same day one year back.
        calendar.add(Calendar.YEAR, -1);
        if (birthday != null) {
            // An existing birthday overrides that default; Calendar months are zero-based, hence
            // the minus one.
            calendar.set(Calendar.YEAR, birthday.getYear());
            calendar.set(Calendar.MONTH, birthday.getMonthOfYear() - 1);
            calendar.set(Calendar.DAY_OF_MONTH, birthday.getDayOfMonth());
        }
        int selectedYear = calendar.get(Calendar.YEAR);
        int selectedMonth = calendar.get(Calendar.MONTH);
        int selectedDay = calendar.get(Calendar.DAY_OF_MONTH);

        // Set up the picker with the initial selection, its time zone and today as the latest date
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this, selectedYear, selectedMonth, selectedDay);
        // Picker style depends on API level: the older look below 23, the newer one from 23 up.
        datePickerDialog.setVersion(Build.VERSION.SDK_INT < 23 ? DatePickerDialog.Version.VERSION_1 : DatePickerDialog.Version.VERSION_2);
        // Today is the latest selectable day, which matches the rule setBirthday enforces.
        datePickerDialog.setMaxDate(Calendar.getInstance());

        boolean isMale = genderRadioGroup.getCheckedRadioButtonId() == R.id.gender_male;
        int color = ContextCompat.getColor(this, isMale ? R.color.gender_male : R.color.gender_female);
        // Accent follows the checked gender. The colour channels are rebuilt with alpha 255, so
        // any transparency in the resource is dropped.
        datePickerDialog.setAccentColor(Color.argb(255, Color.red(color), Color.green(color), Color.blue(color)));
        // Show the datePickerDialog
        datePickerDialog.show(getSupportFragmentManager(), "picker");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_corperate_patient_profile);
        // Default locale is forced to English for the whole process, which affects any
        // locale-sensitive formatting done afterwards.
        Locale.setDefault(Locale.ENGLISH);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.title_activity_edit_profile));
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close);
        corpNameView = findViewById(R.id.corpName);
        branchAddressView = findViewById(R.id.branchAddress);
        fullNameInput = findViewById(R.id.fullname);
        emailInput = findViewById(R.id.email);
        icInput = findViewById(R.id.ic);
        phoneNumberInput = findViewById(R.id.phoneNumber);

        employeeNameLayout = findViewById(R.id.employeeNameLayout);
        employeeNameView = findViewById(R.id.employeeName);
        employeeIdView = findViewById(R.id.employeeDId);
        genderRadioGroup = findViewById(R.id.gender_radiogroup);
        passwordView = findViewById(R.id.password);
        birthdayView = findViewById(R.id.birthday);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.dialog_please_wait));
        progressDialog.setIndeterminate(true);
        user = UserSession.getCurrentUser(this);
        branchId = String.valueOf(user.getBranchId());
        corpNameView.setText(getString(R.string.corp_employee_value, user.getCorporateName()));
        fullNameInput.setText(user.getFullName());
        emailInput.setText(user.getUserName());

        // Gender code 1 selects male; any other value shows female.
        genderRadioGroup.check(user.getGender() == 1 ? R.id.gender_male : R.id.gender_female);
        icInput.setText(user.getIC());
        phoneNumberInput.setText(user.getPhoneNumber());
        branchAddressView.setText(user.getBranchAdress());
        // Employee name and id appear only for dependants, and each is filled only when its stored
        // value is non-null.
        if (user.isDependent()) {
            employeeNameLayout.setVisibility(View.VISIBLE);
            if (user.getEmployeeDependantName() != null) {
                employeeNameView.setText(user.getEmployeeDependantName());
            }
            if (user.getEmployeeDependantIC() != null) {
                employeeIdView.setText(user.getEmployeeDependantIC());
            }
        }
        if (user.getBirthday() != null) {
            // The stored birthday string is parsed by Joda's default ISO parser and routed through
            // setBirthday, so the view and the validation treat it like a picked date.
            birthday = DateTime.parse(user.getBirthday());
            setBirthday(birthday);
        }
        passwordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The password dialog opens only with a network connection; otherwise a snackbar
                // asks for internet.
                if (MiscUtils.isNetworkConnected(EditCorperatePatientProfileActivity.this)) {
                    EditCorperatePatientProfileActivity activity = EditCorperatePatientProfileActivity.this;
                    View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_change_password, null);
                    TextInputLayout passwordLayout = dialogView.findViewById(R.id.input_layout_password);
                    TextInputLayout confirmPasswordLayout = dialogView.findViewById(R.id.input_layout_confirm_password);
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle(R.string.change_password);
                    builder.setView(dialogView);
                    // Not cancelable, so back presses and outside taps leave it open; only the
                    // cancel and submit buttons wired below act on it.
                    builder.setCancelable(false);
                    AlertDialog dialog = builder.create();
                    dialogView.findViewById(R.id.button_negative)
                            .setOnClickListener(new DialogCancelClickListener(dialog));
                    dialogView.findViewById(R.id.button_positive).setOnClickListener(
                            new EditCorporatePatientSubmitListener(activity, passwordLayout, confirmPasswordLayout, dialog));
                    dialog.show();
                } else {
                    MiscUtils.showInternetRequiredSnackbar(view);
                }
            }
        });
        branchAddressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(EditCorperatePatientProfileActivity.this, BranchSelectionActivity.class);
                // The picker launches only for users with a non-zero corporate id, which is passed
                // as a string extra; otherwise the tap does nothing.
                if (user.getCorporateId() != 0) {
                    intent.putExtra("CORP_ID", String.valueOf(user.getCorporateId()));
                    startActivityForResult(intent, 4);
                }
            }
        });
        birthdayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBirthdayClicked();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_edit_profile, menu);
        return true;
    }

    /**
     * Runs on the main thread, so it may touch the dialog directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PasswordChangedEvent event) {
        progressDialog.dismiss();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_save) {
            String fullName = EditTextUtils.getTrimmedText(fullNameInput);
            String email = EditTextUtils.getTrimmedText(emailInput);
            String ic = EditTextUtils.getTrimmedText(icInput);
            String phoneNumber = EditTextUtils.getTrimmedText(phoneNumberInput);
            // Gender is sent as 1 for male and 2 for anything else.
            int gender = (genderRadioGroup.getCheckedRadioButtonId() == R.id.gender_male ? 1 : 2);

            // Each check runs even after an earlier one fails, so every invalid field shows its
            // error at once rather than one per save attempt.
            boolean cancel = false;
            if (TextUtils.isEmpty(fullName)) {
                fullNameInput.setError(getString(R.string.error_field_required));
                cancel = true;
            }
            if (TextUtils.isEmpty(email)) {
                emailInput.setError(getString(R.string.error_field_required));
                cancel = true;
            } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                emailInput.setError(getString(R.string.error_invalid_email));
                cancel = true;
            }
            if (TextUtils.isEmpty(ic)) {
                icInput.setError(getString(R.string.error_field_required));
                cancel = true;
            }
            if (TextUtils.isEmpty(phoneNumber)) {
                phoneNumberInput.setError(getString(R.string.error_field_required));
                cancel = true;
            }

            if (birthday == null) {
                birthdayView.setError(getString(R.string.error_field_required));
                cancel = true;
            }

            if (!TextUtils.equals(String.valueOf(user.getBranchId()), (String.valueOf(branchId)))) {
                branchId = TextUtils.equals(String.valueOf(branchId), String.valueOf(user.getBranchId())) ? String.valueOf(user.getBranchId()) : branchId;
            }

            // Failed validation yields null, which skips the job and the dialog below.
            UpdateProfile updateProfile = cancel ? null : new UpdateProfile()
                    .withFullName(fullName)
                    .withGender(gender)
                    .withIC(ic)
                    .withEmail(email)
                    .withPhoneNumber(phoneNumber)
                    .withBranchId(branchId)
                    .withBirthday(new LocalDateTime(birthday).toDateTime(DateTimeZone.UTC));

            if (updateProfile != null) {
                // The progress dialog shown next is only dismissed by the ProfileUpdatedEvent or
                // PasswordChangeFailedEvent subscribers, so the job must post one of them.
                MyApplication.enqueueJob(new UpdateProfileJob(updateProfile));
                progressDialog.show();
                MiscUtils.hideKeyboard(getCurrentFocus());
            }
            return true;
        }
        if (item.getItemId() == android.R.id.home) {
            // Toggles the soft keyboard before finishing: it hides the keyboard if it is shown and
            // shows it otherwise.
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
            finish();
        }
        // Items other than save reach the superclass; the home item does too, after finish.
        return super.onOptionsItemSelected(item);
    }

    /**
     * The failure event also dismisses the dialog, so it does not stay up once a failure is
     * posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PasswordChangeFailedEvent requestFailedEvent) {
        progressDialog.dismiss();
    }

    /**
     * Success also shows a short confirmation toast, and the screen stays open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProfileUpdatedEvent response) {
        progressDialog.dismiss();
        Toast.makeText(this, "Update profile successfully!", Toast.LENGTH_SHORT).show();
    }

}
