/*
 * Collects and checks a patient's personal details, then sends them to be saved. onCreate fills
 * the form from the logged-in user and enqueues a fetch of the patient record. The fetched record
 * comes back as a PatientCount event, which stores it in patient and fills further fields.
 * Pressing the pay button checks the fields in a fixed order. Only when all pass and a patient is
 * held does it copy the values onto that patient and enqueue an update job. A PatientHolder event
 * then returns RESULT_OK and closes the screen, while PatientUpdateFailedEvent leaves it open.
 */
package com.garrenia.lab_test;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.garrenia.MyApplication;
import com.garrenia.model.Patient;
import com.garrenia.model.User;

import app.common.UserSession;
import app.databinding.BaseFormBinding;
import app.jobs.PatientFetchJob;
import app.jobs.UpdatePatientJob;
import app.payload.PatientCount;
import app.payload.PatientHolder;
import app.payload.PatientUpdateFailedEvent;
import app.ui.base.BaseActivity;
import app.ui.test.ConsentLinkSpan;
import app.util.MiscUtils;
import app.util.EditTextUtils;

import mm.com.hope.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalInfoActivity extends BaseActivity implements View.OnClickListener{
    public BaseFormBinding binding;
    /**
     * Null until the PatientCount event arrives; onClick will not save while it is null and starts
     * another fetch instead.
     */
    public Patient patient;

    /**
     * Threshold for weight and height: only values above zero count as known and are put into the
     * form.
     */
    public static final int NONE = 0 ;

    /**
     * A field given a non-empty value is disabled, so prefilled data cannot be edited; an empty
     * value leaves it editable. Example: a user address of only spaces trims to "" in onCreate, so
     * the address field stays open for input.
     */
    public void setFieldValue(EditText view, String value) {
        view.setText(value);
        view.setEnabled(TextUtils.isEmpty(value));
    }

    // True when the value parses as a float
    private static boolean isFloat(String value) {
        // Float.parseFloat also accepts forms such as "1e3" or "70f", so these pass too; an empty
        // string fails.
        try {
            Float.parseFloat(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        MiscUtils.hideKeyboard(binding.payNowButton);
        // Button clicked
        // Validate the form and update the patient
        String fullName = EditTextUtils.getTrimmedText(binding.fullNameEdit);
        String icPassportNo = EditTextUtils.getTrimmedText(binding.icPassportEdit);
        String email = EditTextUtils.getTrimmedText(binding.emailEdit);
        String Address = EditTextUtils.getTrimmedText(binding.homeAddressEdit);
        String mobileNo = (binding.mobileEdit.getText().toString()).trim();
        String weight = EditTextUtils.getTrimmedText(binding.weightEdit);
        String height = EditTextUtils.getTrimmedText(binding.heightEdit);
        String allergy = EditTextUtils.getTrimmedText(binding.allergyEdit);

        boolean cancel = false;
        View focusView = null;
        // Checks run in this order and stop at the first failure, so only one field gets an error
        // per press. For example, an empty email and an empty mobile number mark only the email
        // field.
        if (TextUtils.isEmpty(fullName)) {
            focusView = binding.fullNameEdit;
            binding.fullNameEdit.setError(getString(R.string.error_field_required));
            cancel = true;
        } else if (TextUtils.isEmpty(email)) {
            focusView = binding.emailEdit;
            binding.emailEdit.setError(getString(R.string.error_field_required));
            cancel = true;
        } else if (TextUtils.isEmpty(icPassportNo)){
            focusView = binding.icPassportEdit;
            binding.icPassportEdit.setError(getString(R.string.error_field_required));
            cancel = true;
        }else if (TextUtils.isEmpty(mobileNo)) {
            focusView = binding.mobileEdit;
            binding.mobileEdit.setError(getString(R.string.error_field_required));
            cancel = true;
        }else if (TextUtils.isEmpty(Address)) {
            focusView = binding.homeAddressEdit;
            binding.homeAddressEdit.setError(getString(R.string.error_field_required));
            cancel = true;
        }else if (TextUtils.isEmpty(allergy)) {
            focusView = binding.allergyEdit;
            binding.allergyEdit.setError(getString(R.string.error_field_required));
            cancel = true;

        }else if (TextUtils.isEmpty(weight)){
            focusView= binding.weightEdit;
            binding.weightEdit.setError(getString(R.string.error_field_required));
            cancel = true;

        }else if (!isFloat(weight)) {
            focusView = binding.weightEdit;
            binding.weightEdit.setError(getString(R.string.error_valid_value));
            cancel = true;
        }else if (TextUtils.isEmpty(height)){
            focusView= binding.heightEdit;
            binding.heightEdit.setError(getString(R.string.error_field_required));
            cancel = true;
        }else if (!isFloat(height)) {
            focusView = binding.heightEdit;
            binding.heightEdit.setError(getString(R.string.error_valid_value));
            cancel = true;
        }else if (!binding.acceptConsentCheck.isChecked()) {
            focusView = binding.acceptConsentCheck;
            Toast.makeText(this,"Please tick to accept out consent letter. ",Toast.LENGTH_SHORT).show();
            cancel = true;
        }
        // Every branch that sets cancel also sets focusView, so it is non-null here.
        if (cancel) {
            focusView.requestFocus();

        } else if (patient == null) {
            // The patient has not been fetched yet; fetch it again when a connection is available.
            if (MiscUtils.isNetworkConnected(this)) {
                // Same fetch as in onCreate, with -1L and this activity's hashCode. The typed
                // values are not copied anywhere in this branch, so the user must press again
                // after the PatientCount event has set patient.
                MyApplication.enqueueJob(new PatientFetchJob(this, -1L, hashCode()));
            } else {
                MiscUtils.showInternetRequiredSnackbar(binding.getRoot());
            }
        } else {
            // Email is stored as the user name, matching onCreate, which fills the email field
            // from getUserName.
            patient.setFullName(fullName);
            patient.setIC(icPassportNo);
            patient.setUserName(email);
            patient.setPhoneNumber(mobileNo);
            patient.setAddress(Address);
            patient.setAllergy(allergy);
            patient.setWeight(Float.parseFloat(weight));
            patient.setHeight(Float.parseFloat(height));
            if (MiscUtils.isNetworkConnected(this)) {
                // Passes show=false without animation before the job is enqueued; both result
                // events later pass true with animation.
                showProgress(false, false);
                MyApplication.enqueueJob(new UpdatePatientJob(this, patient));
            } else {
                MiscUtils.showInternetRequiredSnackbar(binding.getRoot());
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_personal_info);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.personal_info_title));
        binding.payNowButton.setOnClickListener(this);
        // Fields are prefilled only for a logged-in user and only from non-null values. Allergy,
        // weight and height are left for the fetched patient record.
        if (UserSession.isLoggedIn(this)) {
            User user = UserSession.getCurrentUser(this);
            if (user.getFullName() != null) {
                setFieldValue(binding.fullNameEdit, user.getFullName().trim());
            }
            if (user.getUserName() != null) {
                setFieldValue(binding.emailEdit, user.getUserName());
            }
            if (user.getIC() != null) {
                setFieldValue(binding.icPassportEdit, user.getIC().trim());
            }
            if (user.getPhoneNumber() != null) {
                setFieldValue(binding.mobileEdit, user.getPhoneNumber().trim());
            }
            if (user.getAddress() != null) {
                setFieldValue(binding.homeAddressEdit, user.getAddress().trim());
            }
        }

        if (MiscUtils.isNetworkConnected(this)) {
            MyApplication.enqueueJob(new PatientFetchJob(this, -1L, hashCode()));
        }else {
            MiscUtils.showInternetRequiredSnackbar(binding.getRoot());
        }

        // Consent letter text with a clickable link
        SpannableStringBuilder ssb = new SpannableStringBuilder(getText(R.string.accept_consent_letter));
        ssb.append("\n");
        // start is taken after the newline, so the link span covers only the consent letter text,
        // not the sentence before it or the line break.
        int start = ssb.length();
        ssb.append(getText(R.string.consent_letter));
        ssb.setSpan(new ConsentLinkSpan(this), start, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Lets the consent link span in this text view receive taps.
        binding.acceptConsentText.setMovementMethod(LinkMovementMethod.getInstance());
        binding.acceptConsentText.setText(ssb);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PatientCount e) {
        this.patient = e.patient;
        // Unlike onCreate, these checks also skip values that are blank after trimming, yet they
        // set the untrimmed value. Name and email are never refilled from the patient.
        if (patient.getIC() != null && !TextUtils.isEmpty(patient.getIC().trim())) {
            setFieldValue(binding.icPassportEdit, patient.getIC());
        }
        if (patient.getPhoneNumber() != null && !TextUtils.isEmpty(patient.getPhoneNumber().trim())) {
            setFieldValue(binding.mobileEdit, patient.getPhoneNumber());
        }
        if (patient.getAddress() != null && !TextUtils.isEmpty(patient.getAddress().trim())) {
            setFieldValue(binding.homeAddressEdit, patient.getAddress());
        }
        if (patient.getAllergy() != null && !TextUtils.isEmpty(patient.getAllergy().trim())) {
            setFieldValue(binding.allergyEdit, patient.getAllergy());
        }

        // Weight is compared with NONE, so 0 or a negative value leaves the field empty and
        // editable, while 62.5 is shown as "62.5".
        if (patient.getWeight() >  NONE) {
            setFieldValue(binding.weightEdit, String.valueOf(patient.getWeight()));
        }

        if (patient.getHeight() > NONE){
            setFieldValue(binding.heightEdit, String.valueOf(patient.getHeight()));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow closes this screen by calling finish.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The show flag goes straight to crossFadeViews, which switches between the form content and
     * the progress container.
     */
    public void showProgress(boolean show, boolean animate) {
        MiscUtils.crossFadeViews(binding.contentContainer, binding.progressContainer, show, animate);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PatientHolder e) {
        showProgress(true,true);
        Intent intent = new Intent();
        // The extra key is spelled isUpdateSucess; any code reading this result must use exactly
        // that spelling.
        intent.putExtra("isUpdateSucess",true);
        setResult(RESULT_OK,intent);
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PatientUpdateFailedEvent e) {
        // Only the progress call runs here; the screen stays open and patient keeps the edited
        // values.
        showProgress(true, true);
    }


}
