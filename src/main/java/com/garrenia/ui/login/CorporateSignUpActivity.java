/*
 * Collects a corporate or self-pay sign-up form, checks it when Next is tapped, and passes the
 * resulting Registration as JSON to ConsentActivity. onCreate binds the views and enqueues jobs
 * that fetch states, townships and sign-up purpose options. It also attaches one shared click
 * listener to the relationship, Next, bank, branch and purpose views. The bank and branch are
 * picked in other activities started for a result, and onActivityResult copies the returned ids
 * into corporateId and branchId. Subscriber methods fill the states, townships and purposeOptions
 * fields on the main thread when those events arrive. A branch can only be chosen once a bank is
 * set, and any change to the bank text clears the chosen branch.
 */
package com.garrenia.ui.login;

import app.util.MiscUtils;
import app.util.EditTextUtils;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.ListPopupWindow;


import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.login.listeners.AppUtils;
import app.login.listeners.CorporateOptionClickListener;
import app.ui.base.BaseActivity;
import app.core.payload.AccountCreateFailedEvent;
import app.payload.TownshipList;
import app.payload.TownshipSnapshot;
import app.payload.CorporateOptionList;
import app.payload.StateList;
import app.jobs.FetchCorporateSignUpOptionsJob;
import app.jobs.FetchStateListJob;
import app.jobs.FetchTownshipListJob;

import com.garrenia.MyApplication;
import com.garrenia.model.Branch;
import com.garrenia.model.Corporate;
import com.garrenia.model.CorporateSignUpOption;
import com.garrenia.model.Device;
import com.garrenia.model.Registration;
import com.garrenia.model.State;
import com.garrenia.model.Township;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mm.com.hope.R;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

/**
 * Its views, selected ids and fetched lists are public fields that the click listener, the result
 * handler and the event handlers all read and write.
 */
public class CorporateSignUpActivity extends BaseActivity
{
    /**
     * ButterKnife fills this field and the two below when onCreate binds it. The other views are
     * looked up with findViewById.
     */
    @BindView(R.id.mBirthday)
    public TextView mBirthday;

    @BindView(R.id.mState)
    public TextView mState;

    @BindView(R.id.mTownship)
    public TextView mTownship;

    public EditText email;
    public EditText password,confirmPassword;


    public EditText icNumber;
    public EditText fullName;
    /**
     * Set to 1 when the male radio button is checked and to 2 in every other case.
     */
    public int gender;
    public EditText phoneNumber;
    public TextView bankNameView;
    public TextView branchAddressView;
    public TextView relationshipView;
    public EditText employeeId;
    public EditText employeeName;
    public TextView tncDescView;
    public CheckBox tncCheckBox;

    public TextView nextButton;

    public FrameLayout employeeOptionView;
    public LinearLayout employeeNameLayout;
    public FrameLayout contentContainer;
    public LinearLayout progressContainer;

    public Unbinder unbinder;

    /**
     * Marks no bank or branch as chosen. It matches the default value of the int fields
     * corporateId and branchId.
     */
    public static final int UNSET = 0;


    public RadioGroup genderGroup;
    /**
     * Id of the chosen branch, returned under request code 4. The bank text watcher resets it to 0
     * whenever the bank text changes.
     */
    public int branchId;
    /**
     * Id of the chosen bank, returned under request code 6, or the fixed self-pay id. Branch
     * selection is refused while it equals UNSET.
     */
    public int corporateId;

    /**
     * 1 to 4 from the relationship dialog, 3 for self-pay, and 1 (Employee, as shown at start)
     * until either happens.
     */
    public  int userType;
    /**
     * Read from the launching intent's extras. It stays false when there are no extras.
     */
    public  boolean isSelfPay;

    /**
     * Stays null until a date that is not in the future is picked. It is then the start of that
     * day.
     */
    public DateTime birthday;
    public TextView purposeView;
    /**
     * Stays null until a CorporateOptionList event arrives. Until then, tapping the purpose view
     * does nothing.
     */
    public List<CorporateSignUpOption> purposeOptions;
    /**
     * Sent as is in the Registration. It stays empty unless something assigns a purpose.
     */
    public String signUpPurpose = "";

    /**
     * Starts as an empty list rather than null, so the field is usable before the StateList event
     * arrives.
     */
    public List<State> states = Collections.emptyList();
    public List<Township> townships = Collections.emptyList();

    /**
     * A single instance serves all five clickable views and tells them apart by view id.
     */
    public View.OnClickListener clickListener = new PurposeClickListener();

    public class PurposeClickListener implements View.OnClickListener
    {
        /**
         * Exposes the enclosing activity through the listener object itself.
         */
        public final CorporateSignUpActivity activity = CorporateSignUpActivity.this;

        @Override
        public void onClick(View v)
        {
            // The relationship picker. The position in the string array is mapped to a userType,
            // and the label at that position is shown.
            if(v.getId() == R.id.employeeOption)
            {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(CorporateSignUpActivity.this);
                // negative button
                alertDialogBuilder.setPositiveButton("Cancel", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i)
                    {
                        dialogInterface.dismiss();
                    }
                });
                // list items and their click listener
                alertDialogBuilder.setItems(R.array.employee, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which)
                    {
                        // The array is read again here so that the label matches the tapped
                        // position. For example, the third item (which 2) sets userType 3 and
                        // shows employeeTypes[2].
                        String[] employeeTypes = getResources().getStringArray(R.array.employee);
                        if (which == 0)
                        {
                            userType = 1;
                            relationshipView.setText(employeeTypes[0]);
                        }
                        else if (which == 1)
                        {
                            userType = 2;
                            relationshipView.setText(employeeTypes[1]);
                        }
                        else if (which == 2)
                        {
                            userType = 3;
                            relationshipView.setText(employeeTypes[2]);
                        }
                        else if (which == 3)
                        {
                            userType = 4;
                            relationshipView.setText(employeeTypes[3]);
                        }
                        // user types 2 and 4 need the employee's name and id
                        employeeNameLayout.setVisibility(userType != 2 && userType != 4 ? View.GONE : View.VISIBLE);
                    }
                });
                alertDialogBuilder.show();
            }

            else if(v.getId() == R.id.next)
            {
                // Every check below runs even after one fails, so all field errors and toasts
                // appear together in one tap.
                boolean isValid = true;

                // The bank counts as unselected while its view still shows the default prompt
                // text.
                if (TextUtils.equals(getString(R.string.name_of_bank_company_insurance), bankNameView.getText().toString().trim()))
                {
                    isValid = false;
                    AppUtils.showToast(CorporateSignUpActivity.this, getString(R.string.please_select_the_name_of_bank_company_insurance));
                }

                if (TextUtils.isEmpty(fullName.getText().toString().trim()))
                {
                    fullName.setError(getString(R.string.error_field_required));
                    isValid = false;
                }

                // Email is optional here. Only a non-empty value is checked against the platform
                // email pattern.
                if(!TextUtils.isEmpty(email.getText()) && !Patterns.EMAIL_ADDRESS.matcher(email.getText().toString().trim()).matches())
                {
                    email.setError(getString(R.string.error_invalid_email));
                    isValid = false;
                }

                if(TextUtils.isEmpty(password.getText().toString().trim()))
                {
                    password.setError(getString(R.string.error_field_required));
                    isValid = false;
                }
                else
                {
                    String pw = EditTextUtils.getTrimmedText(password);
                    // find() succeeds when the trimmed text ends in at least six letters or
                    // digits. For example, "ab!cdefgh" passes because it ends in "cdefgh", while
                    // "ab12" fails.
                    Pattern pattern = Pattern.compile("[a-zA-Z0-9]{6,}$");
                    Matcher matcher = pattern.matcher(pw);
                    if (matcher.find())
                    {
                        password.setError(null);
                    }
                    else
                    {
                        isValid = false;
                        password.setError(getString(R.string.password_min_6_character_with_alphanumeric));
                    }
                }

                // This comparison uses the raw, untrimmed texts of both fields.
                if(TextUtils.isEmpty(confirmPassword.getText().toString()))
                {
                    confirmPassword.setError(getString(R.string.error_field_required));
                    isValid = false;
                }
                else if(!password.getText().toString().equals(confirmPassword.getText().toString()))
                {
                    confirmPassword.setError(getString(R.string.pass_no_match));
                    isValid = false;
                }

                if (TextUtils.isEmpty(icNumber.getText().toString().trim()))
                {
                    icNumber.setError(getString(R.string.error_field_required));
                    isValid = false;
                }

                // The branch fails if its view still shows the default prompt, or if branchId is
                // still UNSET. The bank text watcher sets that state whenever the bank changes.
                if(TextUtils.equals(getString(R.string.bank_company_insurance_branch_address), branchAddressView.getText().toString().trim()) || branchId == UNSET)
                {
                    AppUtils.showToast(CorporateSignUpActivity.this, getString(R.string.please_select_the_name_of_bank_company_insurance_branch_address));
                    isValid = false;
                }

                if (TextUtils.isEmpty(phoneNumber.getText().toString().trim()))
                {
                    phoneNumber.setError(getString(R.string.error_field_required));
                    isValid = false;
                }
                else if (AppUtils.isValidPhone(phoneNumber.getText().toString().trim()))
                {
                    phoneNumber.setError(null);
                }
                else
                {
                    phoneNumber.setError(getString(R.string.phone_number_min_9_digits));
                    isValid = false;
                }

                // The dependant's name and id are required only for user types 2 and 4, the two
                // types that show employeeNameLayout.
                if(userType == 2 || userType == 4)
                {
                    if (TextUtils.isEmpty(employeeName.getText().toString().trim()))
                    {
                        employeeName.setError(getString(R.string.error_field_required));
                        isValid = false;
                    }

                    if (TextUtils.isEmpty(employeeId.getText().toString().trim()))
                    {
                        employeeId.setError(getString(R.string.error_field_required));
                        isValid = false;
                    }

                }

                if(!tncCheckBox.isChecked()){
                    tncCheckBox.setError("You must agree to our Terms & Conditions to Sign Up");
                    isValid = false;
                }else{
                    tncCheckBox.setError(null);
                }


                if (mBirthday == null || EditTextUtils.isTextViewEmpty(mBirthday)) {
                    mBirthday.setError(getString(R.string.error_field_required));
                    isValid = false;
                }

                if (mState == null || EditTextUtils.isTextViewEmpty(mState) || (mTownship.getText().toString() == "")) {
                    mState.setError(getString(R.string.error_field_required));
                    isValid = false;
                }

                if (mTownship == null || EditTextUtils.isTextViewEmpty(mTownship) || (mTownship.getText().toString() == "")) {
                    mTownship.setError(getString(R.string.error_field_required));
                    isValid = false;
                }

                // A Registration is built and the activity moves on only after every check above
                // has passed.
                if(isValid)
                {
                    Registration registration = new Registration();
                    registration.setEmail(email.getText().toString().trim());
                    registration.setPassword(password.getText().toString().trim());
                    registration.setNickname(fullName.getText().toString().trim());
                    // Gender is read again at submit time so that the current radio selection is
                    // sent.
                    gender = genderGroup.getCheckedRadioButtonId() == R.id.gender_male? 1 : 2;
                    registration.setGender(gender);
                    registration.setPhoneNumber(phoneNumber.getText().toString().trim());
                    registration.setIC(icNumber.getText().toString().trim());
                    registration.setCorporateId(corporateId);
                    registration.setCorporateUserType(userType);
                    registration.setBranchId(branchId);
                    // The device record is built from this activity with an empty second argument.
                    registration.setDevice(new Device(CorporateSignUpActivity.this, ""));
                    registration.setSignUpPurpose(signUpPurpose);
                    registration.setBirthday(birthday);


                    // The state and township views carry their selected State and Township objects
                    // as tags. The ids sent come from those objects, not from the displayed text.
                    State state = (State) mState.getTag();
                    Township township = (Township)mTownship.getTag();

                    registration.setStateId(state.getStateId());
                    registration.setTownshipId(township.getTownshipId());

                    // Types other than 2 and 4 leave the dependant fields unset on the
                    // Registration.
                    if(userType == 2 || userType == 4)
                    {
                        registration.setEmployeeDependantName(employeeName.getText().toString().trim());
                        registration.setEmployeeDependantIC(employeeId.getText().toString().trim());
                    }

                    Intent consentIntent = new Intent(CorporateSignUpActivity.this, ConsentActivity.class);
                    // The whole form travels to ConsentActivity as one JSON string under the
                    // "REGISTRATION" key.
                    consentIntent.putExtra("REGISTRATION", registration.toJson());
                    startActivity(consentIntent);
                }
            }
            else if(v.getId() == R.id.branchAddress)
            {
                Intent selectBranchIntent = new Intent(CorporateSignUpActivity.this, BranchSelectionActivity.class);
                // Branches are listed per bank, so the bank id is passed as a string under
                // "CORP_ID". Without a bank, only a toast is shown.
                if(corporateId != UNSET)
                {
                    selectBranchIntent.putExtra("CORP_ID", String.valueOf(corporateId));
                    // 4: branch selection
                    startActivityForResult(selectBranchIntent, 4);
                }
                else
                {
                    AppUtils.showToast(CorporateSignUpActivity.this, getString(R.string.please_select_the_name_of_bank_company_insurance));
                }
            }
            else if(v.getId() == R.id.bankName)
            {
                Intent selectBankIntent = new Intent(CorporateSignUpActivity.this, CorporateSelectionActivity.class);
                // 6: corporate selection
                startActivityForResult(selectBankIntent, 6);
            }
            else if(v.getId() == R.id.tvPurpose)
            {
                // The popup is skipped silently while the options have not arrived or the list is
                // empty.
                if(purposeOptions == null || purposeOptions.isEmpty())
                    return;
                ListPopupWindow listPopup = new ListPopupWindow(CorporateSignUpActivity.this, null, R.attr.listPopupWindowStyle, 0);
                // anchor view
                listPopup.setAnchorView(v);
                listPopup.setAdapter(new ArrayAdapter<>(CorporateSignUpActivity.this, android.R.layout.simple_list_item_1, purposeOptions));
                // Item taps go to CorporateOptionClickListener, which receives this listener and
                // the popup.
                listPopup.setOnItemClickListener(new CorporateOptionClickListener(this, listPopup));
                listPopup.show();
            }

        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 4 is the branch picker. A result other than RESULT_OK, or JSON that parses
        // to null, leaves the current branch unchanged.
        if(requestCode == 4 && resultCode == RESULT_OK)
        {
            String branchJson = data.getStringExtra("Branch");
            Branch branch = Branch.fromJson(branchJson);
            if(branch != null)
            {
                branchAddressView.setText(branch.getBranchName());
                branchId = branch.getBranchId();
            }
        }
        // Request code 6 is the bank picker. Setting the bank text fires the bank text watcher,
        // which resets branchId to 0 before corporateId is updated on the next line.
        if(requestCode == 6 && resultCode == RESULT_OK)
        {
            String bankJson = data.getStringExtra("Corporate");
            Corporate corporate = Corporate.fromJson(bankJson);
            if(corporate != null)
            {
                bankNameView.setText(corporate.getBranchName());
                corporateId = corporate.getCorporateId();
            }
        }
    }

    @OnClick(R.id.mBirthday)
    public void onBirthdayClicked(){
        Calendar minDateCal = Calendar.getInstance();
        // The picker opens one year before today unless a birthday was already chosen.
        minDateCal.add(Calendar.YEAR, -1);
        Calendar calendar = minDateCal;
        if (this.birthday != null)
        {
            // Calendar fields 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH. The Joda
            // month, which runs 1 to 12, drops by one to fit Calendar's 0 to 11 range.
            calendar.set(1, this.birthday.getYear());
            calendar.set(2, this.birthday.getMonthOfYear() - 1);
            calendar.set(5, this.birthday.getDayOfMonth());
        }
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,        android.R.style.Theme_Holo_Light_Dialog,new DatePickerDialog.OnDateSetListener()
        {
            @Override
            public void onDateSet(DatePicker view, int y, int m, int d)
            {
                // DatePicker months start at 0, so m = 0 becomes January (month 1). The time is
                // built at noon and then moved to the first moment of that day in the default
                // zone.
                DateTime dob = new DateTime(y, m + 1, d, 12, 0).withTimeAtStartOfDay();
                // Only dates after the start of today are rejected, so today itself is accepted. A
                // rejected date clears the birthday, shows a toast and reopens the picker.
                if (dob.isAfter(new DateTime().withTimeAtStartOfDay()))
                {
                    birthday = null;
                    Toast.makeText(CorporateSignUpActivity.this, "Invalid birth date", Toast.LENGTH_LONG).show();
                    onBirthdayClicked();
                }
                else
                {
                    mBirthday.setText(AppUtils.formatDate(dob));
                    mBirthday.setError(null);
                    birthday = dob;
                }
            }
        }, calendar.get(1), calendar.get(2), calendar.get(5));

        // A transparent window background lets the Holo light dialog theme draw its own frame.
        datePickerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        datePickerDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_corporate_sign_up);
        // The Unbinder kept here is released in onDestroy.
        unbinder =  ButterKnife.bind(this, this.getWindow().getDecorView());
        // With no connection the job is not queued, and a snackbar is shown anchored on the state
        // view. The township fetch below follows the same rule, anchored on the township view.
        if (MiscUtils.isNetworkConnected(this))
        {
            MyApplication.enqueueJob(new FetchStateListJob(this));
        }
        else
        {
            MiscUtils.showInternetRequiredSnackbar(mState);
        }

        if (MiscUtils.isNetworkConnected(this))
        {
            MyApplication.enqueueJob(new FetchTownshipListJob(this));
        }
        else
        {
            MiscUtils.showInternetRequiredSnackbar(mTownship);
        }

        // Enables the up arrow, which onOptionsItemSelected handles by finishing the activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.sign_up));

        email = (EditText) findViewById(R.id.email);
        fullName = (EditText) findViewById(R.id.fullname);
        password = (EditText) findViewById(R.id.password);
        confirmPassword = (EditText) findViewById(R.id.confirmPassword);

        icNumber = (EditText) findViewById(R.id.ic);
        phoneNumber = (EditText) findViewById(R.id.phoneNumber);
        branchAddressView = (TextView) findViewById(R.id.branchAddress);
        relationshipView = (TextView) findViewById(R.id.relationShip);
        bankNameView = (TextView) findViewById(R.id.bankName);
        nextButton = (TextView) findViewById(R.id.next);

        employeeOptionView = (FrameLayout) findViewById(R.id.employeeOption);
        employeeId = (EditText) findViewById(R.id.employeeId);
        genderGroup = (RadioGroup) findViewById(R.id.gender_radiogroup);
        employeeNameLayout = (LinearLayout) findViewById(R.id.employeeNameLayout);
        employeeName = (EditText) findViewById(R.id.employeeName);
        contentContainer = (FrameLayout) findViewById(R.id.content_Container);
        progressContainer = (LinearLayout) findViewById(R.id.progressContainer);
        tncCheckBox = (CheckBox) findViewById(R.id.tnc);
        tncDescView = (TextView) findViewById(R.id.tnc_desc);
        purposeView = (TextView) findViewById(R.id.tvPurpose);

        // The same listener instance handles all five views.
        employeeOptionView.setOnClickListener(clickListener);
        nextButton.setOnClickListener(clickListener);
        bankNameView.setOnClickListener(clickListener);
        branchAddressView.setOnClickListener(clickListener);
        purposeView.setOnClickListener(clickListener);

        // The defaults match the first relationship entry. The self-pay branch at the end of this
        // method overrides them.
        relationshipView.setText(getString(R.string.employee));
        userType = 1;
        tncDescView.setMovementMethod(LinkMovementMethod.getInstance());
        // Read from the initial selection and again on Next: 1 when male is checked, otherwise 2.
        gender = genderGroup.getCheckedRadioButtonId() == R.id.gender_male? 1 : 2;

        // Every change to the bank text resets the branch to its prompt and to UNSET. This
        // includes text set by the bank picker result and by the self-pay setup.
        bankNameView.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                branchAddressView.setText(getResources().getString(R.string.bank_company_insurance_branch_address));
                branchId = 0;
            }
        });


        email.addTextChangedListener(new TextWatcher()
        {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // The untrimmed text is checked on every edit, so an empty field is also flagged,
                // while Next accepts an empty email. The error is only set here, never cleared.
                if(!Patterns.EMAIL_ADDRESS.matcher(s).matches())
                {
                    email.setError(getString(R.string.error_invalid_email));
                }
            }
        });

        phoneNumber.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // This shows the phone error while typing. Clearing it is left to the Next check.
                if(!AppUtils.isValidPhone(phoneNumber.getText().toString().trim()))
                {
                    phoneNumber.setError(getString(R.string.phone_number_min_9_digits));
                }
            }
        });

        password.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // This uses the same pattern as the Next check, so both give the same verdict for
                // a given password.
                String pw = EditTextUtils.getTrimmedText(password);
                Pattern pattern = Pattern.compile("[a-zA-Z0-9]{6,}$");
                Matcher matcher = pattern.matcher(pw);
                if(!matcher.find())
                {
                    password.setError(getString(R.string.password_min_6_character_with_alphanumeric));
                }

            }
        });

        confirmPassword.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // The check runs only when the confirmation field changes. Later edits to the
                // password field do not trigger it.
                if(!password.getText().toString().equals(confirmPassword.getText().toString()))
                {
                    confirmPassword.setError(getString(R.string.pass_no_match));
                }
            }
        });


        tncCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                // This shows the terms error as soon as the box is unchecked and clears it when
                // the box is checked again.
                if(buttonView.isChecked())
                {
                    buttonView.setError(null);
                }
                else
                {
                    buttonView.setError("You must agree to our Terms & Conditions to Sign Up");
                }
            }
        });

        // Unlike the state and township fetches, this job is queued without a connectivity check.
        MyApplication.enqueueJob(new FetchCorporateSignUpOptionsJob(this));

        // The bank field and the dependant layout are enabled first, so that only the self-pay
        // branch below leaves the bank field disabled.
        bankNameView.setEnabled(true);
        employeeNameLayout.setEnabled(true);

        if(getIntent().getExtras() != null)
        {
            isSelfPay = getIntent().getExtras().getBoolean("isSelfPay");
            if(isSelfPay)
            {
                // Self-pay uses a fixed corporate id, so the branch picker still works without
                // choosing a bank. The bank and relationship views are then locked, and userType
                // is fixed at 3.
                corporateId  = 123;
                bankNameView.setText(getString(R.string.self_pay));
                bankNameView.setEnabled(false);
                relationshipView.setText(getString(R.string.public_user));
                employeeOptionView.setEnabled(false);
                userType = 3;
            }

        }
    }



    @Override
    public void onDestroy()
    {
        // Releases the ButterKnife bindings before the activity is torn down.
        unbinder.unbind();
        super.onDestroy();
    }

    /**
     * A sticky event, so a StateList posted before this subscriber is registered is still
     * delivered.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StateList stateList) {

        states = stateList.states;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == android.R.id.home)
        {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Both this handler and the sticky TownshipSnapshot handler write the same field, so the most
     * recently delivered list replaces the earlier one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TownshipList townshipList) {

        townships = townshipList.townships;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TownshipSnapshot townshipList) {

        townships = townshipList.townships;
    }

    /**
     * Provides the items for the purpose popup. Until this event arrives, the popup stays
     * disabled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CorporateOptionList optionList) {

        purposeOptions = optionList.options;
    }

    /**
     * On a failed account creation, cross-fades between the content and progress containers, with
     * both flags passed as true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AccountCreateFailedEvent cafRelease) {

        MiscUtils.crossFadeViews(contentContainer, progressContainer, true, true);
    }

}
