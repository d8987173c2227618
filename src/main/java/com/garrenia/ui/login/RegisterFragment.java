/*
 * First page of sign-up: it collects account details and, for corporate users, a company, branch
 * and position. onAttach requires the host to implement OnPageSelectedListener and
 * RegistrationListener. onViewCreated binds the views, builds the please-wait dialog and enqueues
 * FetchStateListJob and FetchTownshipListJob, whose results arrive on the main thread through
 * EventBus while the fragment is registered between onStart and onStop. Company, branch and
 * position are chosen in separate activities started for result; corporateId gates the branch and
 * position pickers, and changing the company resets both.
 */
package com.garrenia.ui.login;

import app.util.MiscUtils;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.Fragment;

import androidx.core.view.ViewCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import app.payload.StateList;
import app.payload.TownshipList;
import app.payload.TownshipSnapshot;
import app.jobs.FetchStateListJob;
import app.jobs.FetchTownshipListJob;
import app.common.OnPageSelectedListener;
import app.common.RegistrationListener;
import app.ui.base.BaseActivity;
import app.login.listeners.AppUtils;
import app.login.listeners.CompanyFieldsToggleListener;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garrenia.MyApplication;
import com.garrenia.model.Branch;
import com.garrenia.model.Corporate;
import com.garrenia.model.Position;
import com.garrenia.model.State;
import com.garrenia.model.Township;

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

public class RegisterFragment extends Fragment implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.layout_branch_address)
    public FrameLayout layoutBranchAddress;
    @BindView(R.id.layout_company_name)
    public FrameLayout layoutCompanyName;
    @BindView(R.id.layout_position)
    public FrameLayout layoutPosition;
    /**
     * Start as empty lists so they are never null before events arrive; each event replaces the
     * list rather than adding to it.
     */
    public List<State> states = Collections.emptyList();
    public List<Township> townships = Collections.emptyList();

    /**
     * Ids returned by the selection screens; UNSET_ID (0) means nothing has been picked yet.
     */
    public int corporateId;
    public int branchId;
    public int positionId;

    public static final int UNSET_ID = 0;

    public ProgressDialog progressDialog;

    @BindView(R.id.tv_branch_address)
    public TextView tvBranchAddress;
    @BindView(R.id.tv_position)
    public TextView tvPosition;
    @BindView(R.id.tv_company_name)
    public TextView tvCompanyName;
    @BindView(R.id.state_division)
    public TextView mState;
    @BindView(R.id.township)
    public TextView mTownship;

    @BindView(R.id.email)
    public AutoCompleteTextView mEmail;

    @BindView(R.id.password)
    public EditText mPassword;

    @BindView(R.id.nickname)
    public EditText mNickname;

    @BindView(R.id.contactNo)
    public EditText mPhoneNo;

    @BindView(R.id.gender_radiogroup)
    public RadioGroup mGenderRadiogroup;

    @BindView(R.id.birthday)
    public TextView mBirthday;

    @BindView(R.id.tnc)
    public CheckBox mTnc;

    @BindView(R.id.chk_corporate_user)
    public CheckBox chkCorporateUser;

    @BindView(R.id.tnc_desc)
    public TextView mTncDesc;

    @BindView(R.id.submit)
    public Button mSubmit;

    @BindView(R.id.edt_secret_code)
    public EditText edtSecretCode;

    @BindViews({R.id.nickname, R.id.password, R.id.state_division, R.id.township, R.id.contactNo})
    public List<TextView> mCompulsoryFields;

    public DateTime birthday;
    public OnPageSelectedListener tabListener;
    public RegistrationListener registerListener;
    public Unbinder unbinder;

    /**
     * Enqueues FetchStateListJob, whose StateList result fills states. With no network it shows a
     * snackbar and enqueues nothing.
     */
    public final void fetchCorporates() {
        if (!MiscUtils.isNetworkConnected(getActivity())) {
            MiscUtils.showInternetRequiredSnackbar(getView());
            return;
        }
        MyApplication.enqueueJob(new FetchStateListJob((BaseActivity) getActivity()));
    }

    /**
     * Shows the progress dialog and enqueues FetchTownshipListJob, so progressDialog must already
     * exist; the township handlers dismiss it. With no network neither happens and the dialog
     * stays hidden.
     */
    public final void fetchStates() {
        if (!MiscUtils.isNetworkConnected(getActivity())) {
            MiscUtils.showInternetRequiredSnackbar(getView());
            return;
        }
        progressDialog.show();
        MyApplication.enqueueJob(new FetchTownshipListJob((BaseActivity) getActivity()));
    }

    /**
     * One listener serves all three picker fields, told apart by view id. Request codes 6, 4 and 7
     * tie each launch to its matching block in onActivityResult.
     */
    public View.OnClickListener fieldClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Intent intent;
            if (v.getId() == R.id.tv_company_name) {
                intent = new Intent(getContext(), CorporateSelectionActivity.class);
                startActivityForResult(intent, 6);
            } else if (v.getId() == R.id.tv_branch_address) {
                intent = new Intent(getContext(), BranchSelectionActivity.class);
                // Branch and position lists depend on the company, so both need a corporateId. It
                // is sent as a string, e.g. 12 becomes "12", which PositionSelectionActivity
                // parses back into an int.
                if (corporateId != UNSET_ID) {
                    intent.putExtra("CORP_ID", String.valueOf(corporateId));
                    startActivityForResult(intent, 4);

                } else {
                    AppUtils.showToast(getContext(),
                            getString(R.string.please_select_the_name_of_bank_company_insurance));
                }
            } else if (v.getId() == R.id.tv_position) {
                intent = new Intent(getContext(), PositionSelectionActivity.class);
                if (corporateId != UNSET_ID) {
                    intent.putExtra("CORP_ID", String.valueOf(corporateId));
                    startActivityForResult(intent, 7);
                } else {
                    AppUtils.showToast(getContext(),
                            getString(R.string.please_select_the_name_of_bank_company_insurance));
                }

            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each request code is handled on its own. A result other than RESULT_OK, or a model that
        // parses to null, leaves both the field and its id unchanged.
        if (requestCode == 4) {
            if (resultCode == Activity.RESULT_OK) {
                Branch branch = Branch.fromJson(data.getStringExtra("Branch"));
                if (branch != null) {
                    tvBranchAddress.setText(branch.getBranchName());
                    branchId = branch.getBranchId();
                }
            }
        }

        if (requestCode == 6) {
            if (resultCode == Activity.RESULT_OK) {
                Corporate corporate = Corporate.fromJson(data.getStringExtra("Corporate"));
                if (corporate != null) {
                    // Setting this text triggers the company-name TextWatcher, which clears the
                    // branch and position, so picking a company always discards earlier picks of
                    // those two.
                    tvCompanyName.setText(corporate.getBranchName());
                    corporateId = corporate.getCorporateId();
                }
            }
        }

        if (requestCode == 7) {
            if (resultCode == Activity.RESULT_OK) {
                Position position = Position.fromJson(data.getStringExtra("Position"));
                if (position != null) {
                    tvPosition.setText(position.getPosition());
                    positionId = position.getPositionId();
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time with a ClassCastException if the host lacks either interface.
        try {
            tabListener = (OnPageSelectedListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnChangeTabListener");
        }
        try {
            registerListener = (RegistrationListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement onRegisterListener");
        }
    }

    @OnClick
    public void onBirthdayClicked() {
        // The picker opens one year before today unless a birthday is already set. The month is
        // shifted by one because Calendar months count from 0 and Joda months from 1.
        Calendar instance = Calendar.getInstance();
        instance.add(Calendar.YEAR, -1);
        if (this.birthday != null) {
            instance.set(Calendar.YEAR, this.birthday.getYear());
            instance.set(Calendar.MONTH, this.birthday.getMonthOfYear() - 1);
            instance.set(Calendar.DATE, this.birthday.getDayOfMonth());
        }
        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), android.R.style.Theme_Holo_Light_Dialog, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(final DatePicker datePicker, final int year, final int month, final int day) {
                // The picker's month is 0-based, so 1 is added: picking March gives month 2 and a
                // DateTime month of 3.
                final DateTime birthDate = new DateTime(year, month + 1, day, 12, 0).withTimeAtStartOfDay();
                final DateTime currentDate = new DateTime().withTimeAtStartOfDay();
                // A future date clears the birthday, warns the user and reopens the picker at its
                // default date.
                if (birthDate.isAfter(currentDate)) {
                    RegisterFragment.this.birthday = null;
                    Toast.makeText(RegisterFragment.this.getContext(), "Invalid birth date", Toast.LENGTH_LONG).show();
                    RegisterFragment.this.onBirthdayClicked();
                } else if (new Period(birthDate, currentDate).getYears() < 18) {
                    RegisterFragment.this.birthday = null;
                    RegisterFragment.this.mBirthday.setText("");
                    Toast.makeText(RegisterFragment.this.getContext(), R.string.error_under_age, Toast.LENGTH_LONG).show();
                } else {
                    RegisterFragment.this.mBirthday.setText(AppUtils.formatDate(birthDate));
                    RegisterFragment.this.mBirthday.setError(null);
                    RegisterFragment.this.birthday = birthDate;
                }
            }
        }, instance.get(Calendar.YEAR), instance.get(Calendar.MONTH), instance.get(Calendar.DATE));
        datePickerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        datePickerDialog.show();
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        AppCompatCheckBox tncCheckBox = (AppCompatCheckBox) this.mTnc;
        AppCompatButton submitButton = (AppCompatButton) this.mSubmit;
        // Male colours are used only for gender_male; any other checked id, including -1 when the
        // group is cleared, takes the female colours.
        ColorStateList checkboxTint = AppCompatResources.getColorStateList(getContext(), i == R.id.gender_male ? R.color.gender_checkbox_male : R.color.gender_checkbox_female);
        ColorStateList buttonTint = AppCompatResources.getColorStateList(getContext(), i == R.id.gender_male ? R.color.gender_button_male : R.color.gender_button_female);
        Drawable checkDrawable = AppCompatResources.getDrawable(getContext(), R.drawable.abc_btn_check_material);
        if (checkDrawable != null) {
            // DrawableCompat.wrap returns a drawable that accepts the tint list, and that wrapped
            // drawable is what the checkbox is given.
            Drawable wrappedDrawable = DrawableCompat.wrap(checkDrawable);
            wrappedDrawable.setTintList(checkboxTint);
            tncCheckBox.setButtonDrawable(wrappedDrawable);
        }
        ViewCompat.setBackgroundTintList(submitButton, buttonTint);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Locale.setDefault changes the default for the whole process, so later Locale.getDefault
        // calls, such as the lowercasing in the position search, use English.
        Locale.setDefault(Locale.ENGLISH);
        return layoutInflater.inflate(R.layout.fragment_register, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        // Releases the ButterKnife bindings made in onViewCreated, before the view hierarchy goes
        // away.
        this.unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * Sticky subscription: a StateList already posted as sticky is delivered as soon as the
     * fragment registers in onStart.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StateList stateList) {
        this.states = stateList.states;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts only while the fragment is started. Non-sticky events posted after
        // onStop are missed, and sticky ones are replayed at the next onStart.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Must come before any bound field is used below; the Unbinder is released in
        // onDestroyView.
        this.unbinder = ButterKnife.bind(this, view);
        this.mGenderRadiogroup.setOnCheckedChangeListener(this);
        this.mTncDesc.setMovementMethod(LinkMovementMethod.getInstance());

        // Created before fetchStates runs, because fetchStates shows this dialog.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.dialog_please_wait));
        progressDialog.setIndeterminate(true);

        // Both loads are enqueued before onStart registers with EventBus, so an early non-sticky
        // result can arrive before the fragment is listening.
        fetchCorporates();
        fetchStates();
        tvCompanyName.setOnClickListener(fieldClickListener);
        tvBranchAddress.setOnClickListener(fieldClickListener);
        tvPosition.setOnClickListener(fieldClickListener);

        tvCompanyName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any change to the company name restores the hints, empties the branch and
                // position fields and resets both ids to UNSET_ID.
                tvPosition.setHint(RegisterFragment.this.getString(R.string.position));
                tvBranchAddress.setHint(RegisterFragment.this.getString(R.string.bank_company_insurance_branch_address));
                tvPosition.setText("");
                tvBranchAddress.setText("");
                branchId = UNSET_ID;
                positionId = UNSET_ID;
            }
        });

        chkCorporateUser.setOnCheckedChangeListener(new CompanyFieldsToggleListener(this));
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TownshipSnapshot townshipSnapshot) {
        // Both township events close the dialog opened by fetchStates and then replace townships
        // with the received list.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        townships = townshipSnapshot.townships;
        townships.size();
    }

    /**
     * Not sticky, so a TownshipList is received only while the fragment is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TownshipList townshipList) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        townships = townshipList.townships;
    }
}
