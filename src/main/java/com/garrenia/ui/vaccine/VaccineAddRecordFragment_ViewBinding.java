/*
 * Binds the form views of VaccineAddRecordFragment from the given layout root into the fragment's
 * fields, and attaches click handlers to the submit button and the birthday field. On submit, when
 * the device is online, the handler shows the fragment's progress dialog and reads every form
 * field. It clears earlier errors, flags empty required fields and, only if none are empty, builds
 * a VaccinatedUser and enqueues a SaveVaccinatedUserJob. The handler reads fields such as mNrc,
 * mAge and mCompulsoryFields at click time, so the constructor must finish binding them before any
 * click. unbind() releases all of this once; a second call throws.
 */
package com.garrenia.ui.vaccine;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import app.util.MiscUtils;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrenia.MyApplication;
import com.garrenia.model.State;
import com.garrenia.model.Township;
import com.garrenia.model.VaccinatedUser;

import app.jobs.SaveVaccinatedUserJob;
import app.ui.base.BaseActivity;
import app.common.UserSession;

import mm.com.hope.R;

/**
 *<p>
 *     This class has the View Binding of {@link VaccineAddRecordFragment}
 *</p>
 * */
public class VaccineAddRecordFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here means the bindings were already released.
   */
  public VaccineAddRecordFragment target;

  /**
   * Kept only so unbind can detach the submit listener, which captures the target fragment.
   */
  public View submitView;

  public View birthdayView;

  /**
   * Every id looked up here must exist under source; findRequiredView throws if one is missing, so
   * a layout change that drops a view fails at bind time rather than on click.
   */
  public VaccineAddRecordFragment_ViewBinding(final VaccineAddRecordFragment target, View source) {
    this.target = target;
    View view;
    view = Utils.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = Utils.castView(view, R.id.name, "field 'mName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.gender_radiogroup, "field 'mGenderRadiogroup'");
    target.mGenderRadiogroup = Utils.castView(view, R.id.gender_radiogroup, "field 'mGenderRadiogroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.gender_male, "field 'mGenderMale'");
    target.mGenderMale = Utils.castView(view, R.id.gender_male, "field 'mGenderMale'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.gender_female, "field 'mGenderFemale'");
    target.mGenderFemale = Utils.castView(view, R.id.gender_female, "field 'mGenderFemale'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.nrc_radiogroup, "field 'mNrcRadioGroup'");
    target.mNrcRadioGroup = Utils.castView(view, R.id.nrc_radiogroup, "field 'mNrcRadioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.passport_radio, "field 'mPassportRadio'");
    RadioButton passportRadio = Utils.castView(view, R.id.passport_radio, "field 'mPassportRadio'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.nrc_radio, "field 'mNrcRadio'");
    RadioButton nrcRadio = Utils.castView(view, R.id.nrc_radio, "field 'mNrcRadio'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'mSubmit' and method 'onClicked'");
    target.mSubmit = Utils.castView(view, R.id.submit, "field 'mSubmit'", Button.class);
    submitView = view;
    // The debouncing listener lets one doClick through per burst of rapid taps, so a double tap
    // does not enqueue two save jobs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // The keyboard is hidden before the network check, so it closes even when the user is
        // offline.
        MiscUtils.hideKeyboard(target.getActivity().getCurrentFocus());
        if (MiscUtils.isNetworkConnected(target.getActivity())) {
          // The dialog is shown before validation, so every early exit must dismiss it; on the
          // save path it stays showing after the job is enqueued.
          target.progressDialog.show();
          String nrc;
          // The checked radio picks the identity source: the NRC radio reads mNrc, and any other
          // state, including no selection, reads mPassport.
          if (target.mNrcRadioGroup.getCheckedRadioButtonId() == R.id.nrc_radio) {
            nrc = target.mNrc.getText().toString().trim();
          } else {
            nrc = target.mPassport.getText().toString().trim();
          }
          // Errors left from the previous submit are cleared first, so only the current failures
          // are shown.
          for (int i = 0; i < target.mCompulsoryFields.size(); i++) {
            target.mCompulsoryFields.get(i).setError(null);
          }
          String name = target.mName.getText().toString().trim();
          String age = target.mAge.getText().toString().trim();
          String address = target.mAddress.getText().toString().trim();
          String remarks = target.mRemarks.getText().toString().trim();
          String phoneNo = target.mPhoneNo.getText().toString().trim();
          String passport = target.mPassport.getText().toString().trim();
          // Only the male button maps to 1; female or no selection (id -1) both give 2.
          int sex = target.mGenderRadiogroup.getCheckedRadioButtonId() == R.id.gender_male ? 1 : 2;
          // Every check runs instead of returning at the first failure, so all empty required
          // fields are marked in one pass.
          boolean hasError = false;
          if (TextUtils.isEmpty(name)) {
            target.mName.setError(target.getString(R.string.error_field_required));
            hasError = true;
          }
          if (TextUtils.isEmpty(address)) {
            target.mAddress.setError(target.getString(R.string.error_field_required));
            hasError = true;
          }
          if (TextUtils.isEmpty(nrc)) {
            // The error goes on whichever field supplied nrc in the branch above.
            if (target.mNrcRadioGroup.getCheckedRadioButtonId() == R.id.nrc_radio) {
              target.mNrc.setError(target.getString(R.string.error_field_required));
            } else {
              target.mPassport.setError(target.getString(R.string.error_field_required));
            }
            hasError = true;
          }
          TextView birthday = target.mBirthday;
          if (birthday == null || TextUtils.isEmpty(birthday.getText().toString())) {
            target.mBirthday.setError(target.getString(R.string.error_field_required));
            hasError = true;
          }
          // Spinner position 0 gives "N"; any other position gives "AE".
          String norAe = target.nrcType.getSelectedItemPosition() == 0 ? "N" : "AE";
          // The casts expect the nrcState and nrcTownship adapters to hold State and Township
          // items; they run even when validation already failed.
          int stateId = ((State) target.nrcState.getSelectedItem()).getStateId();
          int townshipId = ((Township) target.nrcTownship.getSelectedItem()).getTownshipId();
          // Stays null when a required field is missing.
          VaccinatedUser user = null;
          if (!hasError) {
            user = new VaccinatedUser();
            // The session user id is read from preferences and narrowed to int.
            user.setUserProfile_UserId((int) UserSession.readUserFromPrefs(target.getContext()).getUserId());
            user.setVUserName(name);
            user.setVPhone(phoneNo);
            user.setVSex(sex);
            user.setVAddress(address);
            // Date of birth comes from the fragment's dob field, not from the birthday TextView
            // text checked above.
            user.setVDob(target.dob);
            user.setVAge(Integer.parseInt(age));
            user.setRemark(remarks);
            user.setVNrc(nrc);
            user.setNorAe(norAe);
            user.setStateId(stateId);
            user.setTownshipId(townshipId);
            user.setPassport(passport);
          }
          // On any validation failure the dialog is dismissed and nothing is enqueued; the field
          // errors stay visible for the user.
          if (hasError) {
            target.progressDialog.dismiss();
            return;
          }
          // Both branches save the same user object; only the Boolean passed to the job differs,
          // TRUE when the fragment's user field is set and FALSE otherwise.
          if (target.user != null) {
            MyApplication.enqueueJob(new SaveVaccinatedUserJob((BaseActivity) target.getActivity(), user, Boolean.TRUE));
          } else {
            MyApplication.enqueueJob(new SaveVaccinatedUserJob((BaseActivity) target.getActivity(), user, Boolean.FALSE));
          }
        } else {
          // Offline, the form is neither read nor validated; only the snackbar is shown.
          MiscUtils.showInternetRequiredSnackbar(target.getView());
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.nrc_layout, "field 'nrcLayout'");
    target.nrcLayout = Utils.castView(view, R.id.nrc_layout, "field 'nrcLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.nrcState, "field 'nrcState'");
    target.nrcState = Utils.castView(view, R.id.nrcState, "field 'nrcState'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.nrcTownship, "field 'nrcTownship'");
    target.nrcTownship = Utils.castView(view, R.id.nrcTownship, "field 'nrcTownship'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.nrcType, "field 'nrcType'");
    target.nrcType = Utils.castView(view, R.id.nrcType, "field 'nrcType'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.passport, "field 'mPassport'");
    target.mPassport = Utils.castView(view, R.id.passport, "field 'mPassport'", EditText.class);
    view = Utils.findRequiredView(source, R.id.address, "field 'mAddress'");
    target.mAddress = Utils.castView(view, R.id.address, "field 'mAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.remarks, "field 'mRemarks'");
    target.mRemarks = Utils.castView(view, R.id.remarks, "field 'mRemarks'", EditText.class);
    // The birthday view is both a bound field and a click target, so its view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.birthday, "field 'mBirthday' and method 'onBirthdayClicked'");
    target.mBirthday = Utils.castView(view, R.id.birthday, "field 'mBirthday'", TextView.class);
    birthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onBirthdayClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.age, "field 'mAge'");
    target.mAge = Utils.castView(view, R.id.age, "field 'mAge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.nrc, "field 'mNrc'");
    target.mNrc = Utils.castView(view, R.id.nrc, "field 'mNrc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.contactNo, "field 'mPhoneNo'");
    target.mPhoneNo = Utils.castView(view, R.id.contactNo, "field 'mPhoneNo'", EditText.class);
    // The list holds the same view objects already bound to mName, mAddress, mBirthday, mNrc and
    // mPassport; the submit handler clears errors on exactly these.
    target.mCompulsoryFields = Utils.listFilteringNull(
        Utils.castView(Utils.findRequiredView(source, R.id.name, "field 'mCompulsoryFields'"), R.id.name, "field 'mCompulsoryFields'", TextView.class), 
        Utils.castView(Utils.findRequiredView(source, R.id.address, "field 'mCompulsoryFields'"), R.id.address, "field 'mCompulsoryFields'", TextView.class), 
        Utils.castView(Utils.findRequiredView(source, R.id.birthday, "field 'mCompulsoryFields'"), R.id.birthday, "field 'mCompulsoryFields'", TextView.class), 
        Utils.castView(Utils.findRequiredView(source, R.id.nrc, "field 'mCompulsoryFields'"), R.id.nrc, "field 'mCompulsoryFields'", TextView.class), 
        Utils.castView(Utils.findRequiredView(source, R.id.passport, "field 'mCompulsoryFields'"), R.id.passport, "field 'mCompulsoryFields'", TextView.class));
  }

  /**
   * Detaches everything bound in the constructor; it may be called only once.
   */
  @Override
  public void unbind() {
    VaccineAddRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field nulling so that a repeated call fails at the check above.
    this.target = null;

    target.mName = null;
    target.mGenderRadiogroup = null;
    target.mGenderMale = null;
    target.mGenderFemale = null;
    target.mNrcRadioGroup = null;
    target.mSubmit = null;
    target.nrcLayout = null;
    target.nrcState = null;
    target.nrcTownship = null;
    target.nrcType = null;
    target.mPassport = null;
    target.mAddress = null;
    target.mRemarks = null;
    target.mBirthday = null;
    target.mAge = null;
    target.mNrc = null;
    target.mPhoneNo = null;
    target.mCompulsoryFields = null;

    // Removing the listeners drops their captured reference to the fragment, since the views can
    // outlive the binding.
    submitView.setOnClickListener(null);
    submitView = null;
    birthdayView.setOnClickListener(null);
    birthdayView = null;
  }
}
