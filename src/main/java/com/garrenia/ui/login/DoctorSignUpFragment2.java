/*
 * Second page of doctor sign-up. It collects medical school, registration number, practicing date,
 * speciality, qualification, category, certificate images and acceptance of the terms, then passes
 * a filled Registration to the host's RegistrationListener. When the view is created, it binds the
 * views, builds a progress dialog and, when online, enqueues FetchSignUpInfoJob. A sticky
 * SignUpHolder event delivered through EventBus dismisses that dialog and replaces signUpInfo.
 * Certificate images are picked from the gallery under request codes 13 to 20, copied to local
 * files, and their paths are kept in fields. Next validates the required fields, loads a
 * Registration stored as JSON in shared preferences, sets this page's values onto it and hands it
 * over.
 */
package com.garrenia.ui.login;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.util.MiscUtils;
import app.ui.base.BaseActivity;
import app.login.listeners.AppUtils;
import app.payload.SignUpHolder;
import app.jobs.FetchSignUpInfoJob;
import app.common.OnPageSelectedListener;
import app.common.RegistrationListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garrenia.MyApplication;
import com.garrenia.model.Registration;
import com.garrenia.model.SignUpInfo;
import com.garrenia.model.SignUpInfoCategory;

import app.util.EditTextUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import mm.com.hope.R;

import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

public class DoctorSignUpFragment2 extends Fragment {
    public static final int initialValue = 0;
    @BindView(R.id.medicalSchool) public EditText mMedicalSchool;
    @BindView(R.id.registrationNumber) public EditText mRegistrationNumber;
    @BindView(R.id.practicingSince) public TextView mPracticingSince;
    @BindView(R.id.speciality) public TextView mSpeciality;
    @BindView(R.id.qualification) public TextView mQualification;
    @BindView(R.id.otherQualification) public EditText mOtherQualification;
    @BindView(R.id.facilities) public TextView mFacility;
    @BindView(R.id.practicingAddress) public EditText mPracticingAddress;
    @BindView(R.id.docCat) public TextView mCategory;
    @BindView(R.id.next) public TextView mNext;
    @BindView(R.id.cb_tnc) public CheckBox mTnc;
    @BindView(R.id.tv_tnc) public TextView mTncDesc;

    //buttons images
    @BindView(R.id.mbbs) public ImageView mBBSPhoto;
    @BindView(R.id.mmedsc) public ImageView mMMedScPhoto;
    @BindView(R.id.drmedsc) public ImageView mDrMedScPhoto;
    @BindView(R.id.phd) public ImageView mPhdPhoto;
    @BindView(R.id.diploma_fam_medicine) public ImageView mDiplomaFamilyMedicinePhoto;
    @BindView(R.id.other_certificate) public ImageView mOtherCertificatePhoto;
    @BindView(R.id.signature) public ImageView mSignaturePhoto;
    @BindView(R.id.sama) public ImageView mSAMAPhoto;

    public Unbinder unbinder;

    /**
     * The chosen practicing day at the start of that day. It is null until a date is picked, and
     * set back to null when a future date is rejected. Next copies it into the Registration as it
     * stands.
     */
    public DateTime practicingDate;

    /**
     * Both listeners are the host context, cast in onAttach, so the host must implement both
     * interfaces.
     */
    public OnPageSelectedListener tabListener;
    public RegistrationListener registerListener;
    /**
     * Starts as an empty SignUpInfo and is replaced by the info of each SignUpHolder event
     * received.
     */
    public SignUpInfo signUpInfo = new SignUpInfo();
    /**
     * Selected ids that Next copies into the Registration as they are. An empty list is passed
     * unchanged.
     */
    public List<String> facilityIds = new ArrayList<>();
    public List<String> qualificationIds = new ArrayList<>();
    public List<String> specialityIds = new ArrayList<>();

    /**
     * Created in onViewCreated, shown by fetchSignUpData and dismissed when a SignUpHolder
     * arrives.
     */
    public ProgressDialog progressDialog;
    public CharSequence[] facilityItems;
    public boolean[] facilityChecked;
    public CharSequence[] qualificationItems;
    public boolean[] qualificationChecked;
    public CharSequence[] specialityItems;
    public boolean[] specialityChecked;

    public DoctorSignUpFragment2() {
        // Required empty public constructor
    }

    /**
     * When online, shows the progress dialog and enqueues FetchSignUpInfoJob with the host
     * activity, which must be a BaseActivity or the cast throws. When offline, only a snackbar is
     * shown and the dialog stays hidden.
     */
    public final void fetchSignUpData() {
        if (MiscUtils.isNetworkConnected(getActivity())) {
            progressDialog.show();
            MyApplication.enqueueJob(new FetchSignUpInfoJob((BaseActivity) getActivity()));
        } else {
            MiscUtils.showInternetRequiredSnackbar(getView());
        }
    }

    /**
     * sticky means a SignUpHolder posted before register in onStart is still delivered when the
     * fragment registers. MAIN runs the handler on the UI thread, where the dialog may be
     * dismissed.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SignUpHolder holder) {
        // The dialog exists only after onViewCreated, so it is dismissed only when it has been
        // created.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        this.signUpInfo = holder.info;
    }

    /**
     * Absolute paths of the local copies of the picked images. Each is null until a pick under its
     * code succeeds, and only non-null paths are set on the Registration.
     */
    public String certMbbsPath;
    public String certMmedscPath;
    public String certDrmedscPath;
    public String certPhdPath;
    public String certFamilyMedPath;
    public String certOtherPath;
    public String signaturePath;
    public String certSamaPath;


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked. On a grant, the gallery opens under the incoming
        // request code, so a permission asked for with code 15 leads to a picker result under 15
        // and fills the mDrMedScPhoto slot.
        if (grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
            startActivityForResult(new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI), requestCode);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each code from 13 to 20 is one image slot: 13 certMbbsPath, 14 certMmedscPath, 15
        // certDrmedscPath, 16 certPhdPath, 17 certFamilyMedPath, 18 certOtherPath, 19
        // signaturePath, 20 certSamaPath. Any other code changes nothing.
        switch (requestCode) {
            case 13:
                // Only RESULT_OK is handled. The preview is made visible and shown from the
                // content URI, then downloadToFile copies the image so an absolute file path can
                // be stored. A later pick under the same code replaces both the preview and the
                // path.
                if (resultCode == getActivity().RESULT_OK) {
                    mBBSPhoto.setVisibility(View.VISIBLE);
                    mBBSPhoto.setImageURI(data.getData());
                    File photo = MiscUtils.downloadToFile(getContext(), data.getData());
                    certMbbsPath = photo.getAbsolutePath();
                }
                break;
            case 14:
                if (resultCode == getActivity().RESULT_OK) {
                    mMMedScPhoto.setVisibility(View.VISIBLE);
                    mMMedScPhoto.setImageURI(data.getData());
                    File photo = MiscUtils.downloadToFile(getContext(), data.getData());
                    certMmedscPath = photo.getAbsolutePath();
                }
                break;
            case 15:
                if (resultCode == getActivity().RESULT_OK) {
                    mDrMedScPhoto.setVisibility(View.VISIBLE);
                    mDrMedScPhoto.setImageURI(data.getData());
                    File photo = MiscUtils.downloadToFile(getContext(), data.getData());
                    certDrmedscPath = photo.getAbsolutePath();
                }
                break;
            case 16:
                if (resultCode == getActivity().RESULT_OK) {
                    mPhdPhoto.setVisibility(View.VISIBLE);
                    mPhdPhoto.setImageURI(data.getData());
                    File photo = MiscUtils.downloadToFile(getContext(), data.getData());
                    certPhdPath = photo.getAbsolutePath();
                }
                break;
            case 17:
                if (resultCode == getActivity().RESULT_OK) {
                    mDiplomaFamilyMedicinePhoto.setVisibility(View.VISIBLE);
                    mDiplomaFamilyMedicinePhoto.setImageURI(data.getData());
                    File photo = MiscUtils.downloadToFile(getContext(), data.getData());
                    certFamilyMedPath = photo.getAbsolutePath();
                }
                break;
            case 18:
                if (resultCode == getActivity().RESULT_OK) {
                    mOtherCertificatePhoto.setVisibility(View.VISIBLE);
                    mOtherCertificatePhoto.setImageURI(data.getData());
                    File photo = MiscUtils.downloadToFile(getContext(), data.getData());
                    certOtherPath = photo.getAbsolutePath();
                }
                break;
            case 19:
                if (resultCode == getActivity().RESULT_OK) {
                    mSignaturePhoto.setVisibility(View.VISIBLE);
                    mSignaturePhoto.setImageURI(data.getData());
                    File photo = MiscUtils.downloadToFile(getContext(), data.getData());
                    signaturePath = photo.getAbsolutePath();
                }
                break;
            case 20:
                if (resultCode == getActivity().RESULT_OK) {
                    mSAMAPhoto.setVisibility(View.VISIBLE);
                    mSAMAPhoto.setImageURI(data.getData());
                    File photo = MiscUtils.downloadToFile(getContext(), data.getData());
                    certSamaPath = photo.getAbsolutePath();
                }
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast with a ClassCastException at attach time if the host does not implement
        // OnPageSelectedListener, instead of failing later when the listener is used.
        try {
            tabListener = (OnPageSelectedListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnChangeTabListener");
        }
        try {
            // The same fail-fast check applies to RegistrationListener, which Next depends on.
            registerListener = (RegistrationListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement onRegisterListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Sets the process-wide default locale to English each time the view is created. This
        // affects locale-dependent formatting everywhere in the process, not only in this
        // fragment.
        Locale.setDefault(Locale.ENGLISH);
        return inflater.inflate(R.layout.fragment_doctor_sign_up2, container, false);
    }

    @Override
    public void onDestroyView() {
        // The unbinder throws if called twice, so each destroyed view must have had its own bind
        // in onViewCreated.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first, because every view field used below is null until it runs.
        unbinder = ButterKnife.bind(this, view);

        mTncDesc.setMovementMethod(LinkMovementMethod.getInstance());   //for terms & condition click
        // The dialog is built before fetchSignUpData, which shows it.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.dialog_please_wait));
        progressDialog.setIndeterminate(true);

        fetchSignUpData();

        mNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation and submission run only when online. Offline, Next just shows the
                // snackbar and keeps everything entered.
                if (MiscUtils.isNetworkConnected(getActivity())) {
                    String otherQualification = EditTextUtils.getTrimmedText(mOtherQualification);
                    String medicalSchool = EditTextUtils.getTrimmedText(mMedicalSchool);
                    String practicingAddress = EditTextUtils.getTrimmedText(mPracticingAddress);
                    String registrationNumber = EditTextUtils.getTrimmedText(mRegistrationNumber);
                    String speciality = mSpeciality.getText().toString().trim();
                    String qualification = mQualification.getText().toString().trim();
                    // Category counts as chosen only through a SignUpInfoCategory tag on
                    // mCategory, whatever text the view shows.
                    SignUpInfoCategory category = (SignUpInfoCategory) mCategory.getTag();

                    // Every check runs even after an earlier one fails, so all missing fields show
                    // their errors at once.
                    boolean cancel = false;
                    if (TextUtils.isEmpty(medicalSchool)) {
                        mMedicalSchool.setError(getString(R.string.error_field_required));
                        cancel = true;
                    }
                    if (TextUtils.isEmpty(registrationNumber)) {
                        mRegistrationNumber.setError(getString(R.string.error_field_required));
                        cancel = true;
                    }
                    if (mPracticingSince == null || EditTextUtils.isTextViewEmpty(mPracticingSince)) {
                        mPracticingSince.setError(getString(R.string.error_field_required));
                        cancel = true;
                    }
                    if (TextUtils.isEmpty(speciality)) {
                        mSpeciality.setError(getString(R.string.error_field_required));
                        cancel = true;
                    }
                    if (TextUtils.isEmpty(qualification)) {
                        mQualification.setError(getString(R.string.error_field_required));
                        cancel = true;
                    }
                    if (category == null) {
                        mCategory.setError(getString(R.string.error_field_required));
                        cancel = true;
                    }

                    // doctor stays null, and nothing is submitted, when any check failed.
                    Registration doctor = null;
                    if (!cancel) {
                        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
                        // The Registration stored as JSON under doctor_temp_data is the base that
                        // this page's values are written onto.
                        String registerString = preferences.getString("doctor_temp_data", null);
                        if (!TextUtils.isEmpty(registerString)) {
                            doctor = Registration.fromJson(registerString);
                        }
                        // The three id lists and practicingDate are set as they stand, even when a
                        // list is empty.
                        doctor.setSpecialityId(specialityIds);
                        if (category != null) {
                            doctor.setCategoryId(category.getValue());
                        }
                        doctor.setQualificationId(qualificationIds);
                        doctor.setOtherQualification(otherQualification);
                        doctor.setMedicalSch(medicalSchool);
                        doctor.setAddress(practicingAddress);
                        doctor.setPracticing(practicingDate);
                        doctor.setFacilitiesId(facilityIds);
                        doctor.setRegisterNumber(registrationNumber);

                        // Each certificate setter is called only when its path is non-null, that
                        // is, only for images picked on this page.
                        if (certMbbsPath != null) {
                            doctor.setCert1_mbbs(certMbbsPath);
                        }
                        if (certMmedscPath != null) {
                            doctor.setCert2_mmedsc(certMmedscPath);
                        }
                        if (certDrmedscPath != null) {
                            doctor.setCert3_drmedsc(certDrmedscPath);
                        }
                        if (certPhdPath != null) {
                            doctor.setCert5_phd(certPhdPath);
                        }
                        if (certSamaPath != null) {
                            doctor.setCert4_sama(certSamaPath);
                        }
                        if (certFamilyMedPath != null) {
                            doctor.setCert6_dfamilymed(certFamilyMedPath);
                        }
                        if (certOtherPath != null) {
                            doctor.setCert7_other(certOtherPath);
                        }
                        if (signaturePath != null) {
                            doctor.setSignatureFile(signaturePath);
                        }

                        // Nothing is submitted unless the terms are accepted
                        if (!mTnc.isChecked()) {
                            doctor = null;
                            mTnc.setError("You must agree to our Terms & Conditions to Sign Up");
                        }
                    }
                    if (doctor != null) {
                        // onRegistered receives the filled Registration, and onCancelled is then
                        // called on the same listener.
                        registerListener.onRegistered(doctor);
                        registerListener.onCancelled();
                    }
                } else {
                    MiscUtils.showInternetRequiredSnackbar(getView());
                }
            }
        });
    }

    @OnClick(R.id.practicingSince)
    public void onPracticingSinceClicked() {
        // The default date is one year before today. A previous practicingDate overrides the year,
        // month and day, so reopening the picker starts at the last accepted date.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, -1);
        if (practicingDate != null) {
            calendar.set(Calendar.YEAR, practicingDate.getYear());
            // Calendar.MONTH counts from 0, so one is subtracted from getMonthOfYear().
            calendar.set(Calendar.MONTH, practicingDate.getMonthOfYear() - 1);
            calendar.set(Calendar.DAY_OF_MONTH, practicingDate.getDayOfMonth());
        }
        DatePickerDialog datePickerDialog =
                new DatePickerDialog(getContext(),
                        android.R.style.Theme_Holo_Light_Dialog,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker dp, int year, int month, int dayOfMonth) {
                                // The picker's month counts from 0, so 1 is added: month 0 becomes
                                // month 1 for DateTime. The value is built at noon and then cut to
                                // the start of that day, so the check below compares whole days.
                                // Picking today passes, because isAfter is false for equal
                                // instants.
                                DateTime chosenDate =
                                        new DateTime(year, month + 1, dayOfMonth, 12, 0).withTimeAtStartOfDay();
                                // When the date is after the start of today, it is
                                // rejected, practicingDate is cleared and the picker reopens at
                                // its default date.
                                if (chosenDate.isAfter(new DateTime().withTimeAtStartOfDay())) {
                                    practicingDate = null;
                                    Toast.makeText(getContext(), "Invalid practicing date", Toast.LENGTH_LONG).show();
                                    onPracticingSinceClicked();
                                } else {
                                    // An accepted date also clears any required-field error that
                                    // Next set on this view.
                                    mPracticingSince.setText(AppUtils.formatDate(chosenDate));
                                    mPracticingSince.setError(null);
                                    practicingDate = chosenDate;
                                }
                            }
                        }, calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
        // Replaces the dialog window's default background with a transparent one behind the Holo
        // light dialog.
        datePickerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); //transparent
        datePickerDialog.show();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscribed only while started. A sticky event posted in the meantime is delivered again
        // on the next register.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        // Unregistering before super.onStop stops events from reaching the handler once the
        // fragment is stopping.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }
}
