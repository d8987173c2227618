/*
 * Binds the registration form's views into a RegisterFragment and gives four of them their click
 * behaviour. The constructor looks up each required view by id in the source tree, casts it, and
 * stores it in a fragment field. The submit, birthday, state and township views also get debounced
 * click listeners: one validates and sends the form, one opens the birthday picker, and two show
 * single-choice dialogs. The submit handler reads fields that are assigned further down the
 * constructor, so it relies on the constructor finishing before any click arrives. unbind() clears
 * the fragment fields and the four listeners, and it may run only once.
 */
package com.garrenia.ui.login;

import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.login.listeners.AppUtils;
import app.login.listeners.StateSelectionListener;
import app.login.listeners.TownshipSelectionListener;
import app.util.MiscUtils;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrenia.model.Device;
import com.garrenia.model.Registration;
import com.garrenia.model.State;
import com.garrenia.model.Township;

import java.util.Locale;

import mm.com.hope.R;

public class RegisterFragment_ViewBinding implements Unbinder {

    public RegisterFragment target;

    /**
     * Kept so unbind() can detach the click listeners from exactly these four views.
     */
    public View submitView;
    public View birthdayView;
    public View stateView;
    public View townshipView;

    /**
     * Each findRequiredView call throws an exception naming the field if the id is absent from
     * source, and castView throws if the view has another type. A layout missing any of these ids
     * therefore cannot be bound at all.
     */
    public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.nickname, "field 'mNickname'");
        target.mNickname = Utils.castView(view, R.id.nickname, "field 'mNickname'", EditText.class);
        view = Utils.findRequiredView(source, R.id.email, "field 'mEmail'");
        target.mEmail = Utils.castView(view, R.id.email, "field 'mEmail'", AutoCompleteTextView.class);
        view = Utils.findRequiredView(source, R.id.password, "field 'mPassword'");
        target.mPassword = Utils.castView(view, R.id.password, "field 'mPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.gender_radiogroup, "field 'mGenderRadiogroup'");
        target.mGenderRadiogroup = Utils.castView(view, R.id.gender_radiogroup, "field 'mGenderRadiogroup'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.gender_male, "field 'mGenderMale'");
        // The two gender buttons are looked up only to require that they exist; they stay in
        // locals and are never stored on the fragment.
        RadioButton genderMale = Utils.castView(view, R.id.gender_male, "field 'mGenderMale'", RadioButton.class);
        view = Utils.findRequiredView(source, R.id.gender_female, "field 'mGenderFemale'");
        RadioButton genderFemale = Utils.castView(view, R.id.gender_female, "field 'mGenderFemale'", RadioButton.class);
        view = Utils.findRequiredView(source, R.id.tnc, "field 'mTnc'");
        target.mTnc = Utils.castView(view, R.id.tnc, "field 'mTnc'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.tnc_desc, "field 'mTncDesc'");
        target.mTncDesc = Utils.castView(view, R.id.tnc_desc, "field 'mTncDesc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.submit, "field 'mSubmit' and method 'onSignUp'");
        target.mSubmit = Utils.castView(view, R.id.submit, "field 'mSubmit'", Button.class);
        submitView = view;
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Without a connection nothing is validated or sent; the else branch only shows a
                // snackbar on the fragment's view.
                if (MiscUtils.isNetworkConnected(target.getActivity())) {
                    // cancel collects failures instead of returning early, so every invalid field
                    // shows its error after the same click.
                    boolean cancel = false;
                    // Clearing every compulsory field's error first removes stale errors from
                    // fields the user has fixed since the last attempt.
                    for (int i = 0; i <target.mCompulsoryFields.size(); i++) {
                        target.mCompulsoryFields.get(i).setError(null);
                    }
                    String nickname = target.mNickname.getText().toString().trim();
                    String email = target.mEmail.getText().toString().trim();
                    // The number is stored with a "09" prefix. If the user types "123456789",
                    // phoneNumber becomes "09123456789", while the validity check below looks at
                    // the typed part alone.
                    StringBuilder phone = new StringBuilder("09");
                    phone.append(target.mPhoneNo.getText().toString().trim());

                    String phoneNumber = phone.toString();
                    String password = target.mPassword.getText().toString().trim();
                    String authCode = target.edtSecretCode.getText().toString().trim();
                    // Any checked id other than gender_male yields 2, including -1 when no button
                    // is selected.
                    int gender = target.mGenderRadiogroup.getCheckedRadioButtonId() == R.id.gender_male ? 1 : 2;

                    // The chosen State and Township objects are kept in the views' tags, not their
                    // text; a null tag counts as no selection.
                    State state = (State) target.mState.getTag();
                    Township township = (Township) target.mTownship.getTag();

                    if (TextUtils.isEmpty(nickname)) {
                        target.mNickname.setError(target.getString(R.string.error_field_required));
                        cancel = true;
                    }

                    // Email is optional: an empty value passes, and only a non-empty one must
                    // match Patterns.EMAIL_ADDRESS.
                    if (!TextUtils.isEmpty(email) && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                        target.mEmail.setError(target.getString(R.string.error_invalid_email));
                        cancel = true;
                    }

                    // AppUtils.isValidPhone receives only the typed digits, without the prefix,
                    // and its failure shows the minimum-nine-digits message.
                    if (TextUtils.isEmpty(phoneNumber)) {
                        target.mPhoneNo.setError(target.getString(R.string.error_field_required));
                        cancel = true;
                    } else if (!TextUtils.isEmpty(phoneNumber) && !AppUtils.isValidPhone(target.mPhoneNo.getText().toString().trim())) {
                        target.mPhoneNo.setError(target.getString(R.string.phone_number_min_9_digits));
                        cancel = true;
                    }

                    // The password checks run in order and stop at the first failure, so only one
                    // password error is shown. For example, "abc" fails on length (3 < 6) before
                    // MiscUtils.isLettersAndDigits is consulted.
                    if (TextUtils.isEmpty(password)) {
                        target.mPassword.setError(target.getString(R.string.error_field_required));
                        cancel = true;
                    } else if (password.length() < 6) {
                        target.mPassword.setError(target.getString(R.string.error_invalid_password));
                        cancel = true;
                    } else if (!MiscUtils.isLettersAndDigits(password)) {
                        target.mPassword.setError(target.getString(R.string.error_password_need_alphanumeric));
                        cancel = true;
                    }

                    if (state == null) {
                        target.mState.setError(target.getString(R.string.error_field_required));
                        cancel = true;
                    }

                    if (township == null) {
                        target.mTownship.setError(target.getString(R.string.error_field_required));
                        cancel = true;
                    }
                    // This checks the birthday by its displayed text, while the value actually
                    // sent is target.birthday.
                    if (target.mBirthday == null || target.mBirthday.getText().toString().trim().isEmpty()) {
                        target.mBirthday.setError(target.getString(R.string.error_field_required));
                        cancel = true;
                    }
                    // Corporate fields are validated only when the corporate checkbox is ticked.
                    // Their failures appear as toasts, except the secret code, which gets a field
                    // error. A branchId or positionId of 0 counts as not selected, and the branch
                    // is judged by tvBranchAddress's hint, not its text.
                    if (target.chkCorporateUser.isChecked()) {
                        if (TextUtils.isEmpty(target.tvBranchAddress.getHint().toString().trim()) || target.branchId == 0) {
                            AppUtils.showToast(target.getContext(), target.getString(R.string.please_select_the_name_of_bank_company_insurance_branch_address));
                            cancel = true;
                        }

                        if (TextUtils.isEmpty(target.tvCompanyName.getText().toString().trim())) {
                            AppUtils.showToast(target.getContext(), target.getString(R.string.please_select_the_name_of_bank_company_insurance));
                            cancel = true;
                        }

                        if (TextUtils.isEmpty(target.tvPosition.getText().toString().trim()) || target.positionId == 0) {
                            AppUtils.showToast(target.getContext(), target.getString(R.string.please_select_position));
                            cancel = true;
                        }

                        if (TextUtils.isEmpty(authCode)) {
                            target.edtSecretCode.setError(target.getString(R.string.error_field_required));
                            cancel = true;
                        }
                    }
                    // registration stays null on any failure, and that null alone decides whether
                    // anything is submitted below.
                    Registration registration = null;

                    if (!cancel) {
                        registration = new Registration();
                        registration.setNickname(nickname);
                        registration.setEmail(email);
                        registration.setPhoneNumber(phoneNumber);
                        registration.setPassword(password);
                        registration.setGender(gender);
                        registration.setCountryId(74L);
                        registration.setDevice(new Device(target.getActivity(),  ""));
                        // The language is the default locale's toString form, for example "en_US".
                        registration.setLanguage(Locale.getDefault().toString());
                        registration.setBirthday(target.birthday);
                        // state and township are non-null here, because either being null would
                        // have set cancel.
                        registration.setStateId(state.getStateId());
                        registration.setTownshipId(township.getTownshipId());
                        // The nickname is also sent as the full name.
                        registration.setFullName(nickname);

                        // The corporate IDs and the secret code are attached only for corporate
                        // users; otherwise the Registration never has them set.
                        if (target.chkCorporateUser.isChecked()) {
                            registration.setCorporateId(target.corporateId);
                            registration.setBranchId(target.branchId);
                            registration.setCorporatePositionId(target.positionId);
                            registration.setCorporateSecret(authCode);
                        }

                        // Terms acceptance is checked last, after the object is built. An unticked
                        // box discards the registration and puts an error on the checkbox, without
                        // touching cancel.
                        if (!target.mTnc.isChecked()) {
                            target.mTnc.setError("You must agree to our Terms & Conditions to Sign Up");
                            registration = null;
                        }
                    }

                    // On success the fragment's registerListener receives the data, and
                    // tabListener is then told page 1 was selected.
                    if (registration != null) {
                        target.registerListener.onRegistered(registration);
                        target.tabListener.onPageSelected(1);
                    }
                } else {
                    MiscUtils.showInternetRequiredSnackbar(target.getView());
                }
            }
        });
        view = Utils.findRequiredView(source, R.id.birthday, "field 'mBirthday' and method 'onBirthdayClicked'");
        target.mBirthday = Utils.castView(view, R.id.birthday, "field 'mBirthday'", TextView.class);
        birthdayView = view;
        birthdayView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBirthdayClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.state_division, "field 'mState' and method 'onStateClicked'");
        target.mState = Utils.castView(view, R.id.state_division, "field 'mState'", TextView.class);
        stateView = view;
        stateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // With no states loaded, a click calls target.fetchCorporates() and shows no
                // dialog; otherwise the dialog lists target.states.
                if (target.states.isEmpty()) {
                    target.fetchCorporates();
                } else {
                    ArrayAdapter<State> adapter = new ArrayAdapter<>(target.getActivity(),
                            android.R.layout.select_dialog_singlechoice, target.states);

                    State currentState = (State) target.mState.getTag();
                    // -1 opens the dialog with no row preselected. indexOf also returns -1 when
                    // the current tag equals no listed state.
                    int checkedItem = -1;
                    if (currentState != null) {
                        checkedItem = target.states.indexOf(currentState);
                    }

                    AlertDialog.Builder builder = new AlertDialog.Builder(target.getActivity());
                    // The pick is handled by StateSelectionListener, which receives the fragment
                    // and the adapter. The negative button has no listener, so Cancel only
                    // dismisses the dialog.
                    builder.setSingleChoiceItems(adapter, checkedItem, new StateSelectionListener(target, adapter));
                    String cancel = target.getResources().getString(R.string.cancel);
                    builder.setNegativeButton(cancel, null);
                    builder.show();
                }
            }
        });
        view = Utils.findRequiredView(source, R.id.township, "field 'mTownship' and method 'onTownshipClicked'");
        target.mTownship = Utils.castView(view, R.id.township, "field 'mTownship'", TextView.class);
        townshipView = view;
        townshipView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Mirrors the state handler: with an empty township list a click calls
                // target.fetchStates() and shows no dialog; otherwise the dialog preselects the
                // township in the view's tag, if it is found.
                if (target.townships.isEmpty()) {
                    target.fetchStates();
                } else {
                    ArrayAdapter<Township> adapter = new ArrayAdapter<>(target.getActivity(),
                            android.R.layout.select_dialog_singlechoice, target.townships);

                    Township currentTownship = (Township) target.mTownship.getTag();
                    int checkedItem = -1;
                    if (currentTownship != null) {
                        checkedItem = target.townships.indexOf(currentTownship);
                    }
                    String.valueOf(target.townships.size());
                    AlertDialog.Builder builder = new AlertDialog.Builder(target.getActivity());
                    builder.setSingleChoiceItems(adapter, checkedItem, new TownshipSelectionListener(target, adapter));
                    String cancel = target.getResources().getString(R.string.cancel);
                    builder.setNegativeButton(cancel, null);
                    builder.show();
                }
            }
        });
        view = Utils.findRequiredView(source, R.id.contactNo, "field 'mPhoneNo'");
        target.mPhoneNo = Utils.castView(view, R.id.contactNo, "field 'mPhoneNo'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_company_name, "field 'tvCompanyName'");
        target.tvCompanyName = Utils.castView(view, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_branch_address, "field 'tvBranchAddress'");
        target.tvBranchAddress = Utils.castView(view, R.id.tv_branch_address, "field 'tvBranchAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.chk_corporate_user, "field 'chkCorporateUser'");
        target.chkCorporateUser = Utils.castView(view, R.id.chk_corporate_user, "field 'chkCorporateUser'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.layout_company_name, "field 'layoutCompanyName'");
        target.layoutCompanyName = Utils.castView(view, R.id.layout_company_name, "field 'layoutCompanyName'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.layout_branch_address, "field 'layoutBranchAddress'");
        target.layoutBranchAddress = Utils.castView(view, R.id.layout_branch_address, "field 'layoutBranchAddress'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_position, "field 'tvPosition'");
        target.tvPosition = Utils.castView(view, R.id.tv_position, "field 'tvPosition'", TextView.class);
        view = Utils.findRequiredView(source, R.id.edt_secret_code, "field 'edtSecretCode'");
        target.edtSecretCode = Utils.castView(view, R.id.edt_secret_code, "field 'edtSecretCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.layout_position, "field 'layoutPosition'");
        target.layoutPosition = Utils.castView(view, R.id.layout_position, "field 'layoutPosition'", FrameLayout.class);
        // The five ids bound above are looked up again as plain TextViews. listFilteringNull
        // gathers them into the list that the submit handler walks to clear errors.
        view = Utils.findRequiredView(source, R.id.nickname, "field 'mCompulsoryFields'");
        TextView nickname = Utils.castView(view, R.id.nickname, "field 'mCompulsoryFields'", TextView.class);
        view = Utils.findRequiredView(source, R.id.password, "field 'mCompulsoryFields'");
        TextView password = Utils.castView(view, R.id.password, "field 'mCompulsoryFields'", TextView.class);
        view = Utils.findRequiredView(source, R.id.state_division, "field 'mCompulsoryFields'");
        TextView state = Utils.castView(view, R.id.state_division, "field 'mCompulsoryFields'", TextView.class);
        view = Utils.findRequiredView(source, R.id.township, "field 'mCompulsoryFields'");
        TextView township = Utils.castView(view, R.id.township, "field 'mCompulsoryFields'", TextView.class);
        view = Utils.findRequiredView(source, R.id.contactNo, "field 'mCompulsoryFields'");
        TextView contactNo = Utils.castView(view, R.id.contactNo, "field 'mCompulsoryFields'", TextView.class);
        target.mCompulsoryFields = Utils.listFilteringNull(
                nickname, password, state, township, contactNo);
    }

    @Override
    public void unbind() {
        RegisterFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNickname = null;
        target.mEmail = null;
        target.mPassword = null;
        target.mGenderRadiogroup = null;
        target.mTnc = null;
        target.mTncDesc = null;
        target.mSubmit = null;
        target.mBirthday = null;
        target.mState = null;
        target.mTownship = null;
        target.mPhoneNo = null;
        target.tvCompanyName = null;
        target.tvBranchAddress = null;
        target.chkCorporateUser = null;
        target.layoutCompanyName = null;
        target.layoutBranchAddress = null;
        target.tvPosition = null;
        target.edtSecretCode = null;
        target.layoutPosition = null;
        target.mCompulsoryFields = null;

        // Removing the listeners stops these views from holding the anonymous listeners, which
        // capture the fragment.
        submitView.setOnClickListener(null);
        submitView = null;
        birthdayView.setOnClickListener(null);
        birthdayView = null;
        stateView.setOnClickListener(null);
        stateView = null;
        townshipView.setOnClickListener(null);
        townshipView = null;

    }
}
