/*
 * Binds the views of a doctor sign-up form to fields of DoctorSignUpFragment2 and wires their
 * click handlers, following the ButterKnife view-binding pattern. The constructor looks up each
 * view in the inflated layout, stores it on the fragment, and attaches listeners. The speciality,
 * qualification and facility rows open multi-choice dialogs built from the fragment's signUpInfo,
 * and category opens a single-choice dialog. Eight certificate and signature rows either request
 * storage permission or open the image gallery, each with its own request code. unbind() reverses
 * all of this and may be called only once.
 */
package com.garrenia.ui.login;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.app.AlertDialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;


import butterknife.Unbinder;

import com.garrenia.model.SignUpInfo;
import com.garrenia.model.SignUpInfoCategory;
import com.garrenia.model.SignUpInfoFacility;
import com.garrenia.model.SignUpInfoQualification;
import com.garrenia.model.SignUpInfoSpeciality;


import app.login.listeners.DoctorSpecialityClickListener;
import app.login.listeners.SpecialityCheckListener;
import app.login.listeners.DoctorCategoryClickListener;
import app.login.listeners.QualificationClickListener;
import app.login.listeners.QualificationCheckListener;
import app.login.listeners.FacilityClickListener;
import app.login.listeners.FacilityCheckListener;

import java.util.ArrayList;

import mm.com.hope.R;

/**
 * Works as the fragment's Unbinder: build it once after the layout is inflated, then call unbind()
 * once when the fragment's views go away.
 */
public class DoctorSignUpFragment2_ViewBinding implements Unbinder {
    /**
     * Non-null while bindings are live; unbind() uses it as the "already cleared" check.
     */
    public DoctorSignUpFragment2 target;

    /**
     * Views that got click listeners are kept here so that unbind() can detach those listeners
     * later.
     */
    public View specialityView;

    public View categoryView;

    public View qualificationView;

    public View practicingSinceView;

    public View facilityView;

    public View mbbsView;

    public View mMedScView;

    public View drMedScView;

    public View phdView;

    public View samaView;

    public View diplomaFamilyMedicineView;

    public View otherCertificateView;

    public View signatureView;

    /**
     * Every anonymous listener below captures target, so the views hold a reference to the
     * fragment until unbind() clears their listeners.
     */
    public DoctorSignUpFragment2_ViewBinding(final DoctorSignUpFragment2 target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout has no view with this id, and the description
        // string becomes part of that error message, so a missing id fails at bind time rather
        // than at first click.
        view = Utils.findRequiredView(source, R.id.speciality, "field 'mSpeciality' and method 'onSpecialityClicked'");
        // castView throws if the found view is not a TextView, so a changed widget type in the
        // layout also fails here.
        target.mSpeciality = Utils.castView(view, R.id.speciality, "field 'mSpeciality'", TextView.class);
        specialityView = view;
        // ButterKnife's DebouncingOnClickListener drops a click that arrives before the main
        // thread has run its next posted task. A quick double tap therefore opens one dialog, not
        // two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                DoctorSignUpFragment2 fragment = target;
                SignUpInfo info = fragment.signUpInfo;
                // If the lookup data has not arrived yet, this click only starts the fetch and
                // shows no dialog, so the user has to tap again once signUpInfo is filled.
                if (info == null) {
                    fragment.fetchSignUpData();
                } else {
                    // The array is created once, sized to the list at first opening, and reused on
                    // later openings. The dialog writes the user's ticks into it in place.
                    if (fragment.specialityChecked == null) {
                        fragment.specialityChecked = new boolean[info.getSpecialityList().size()];
                    }
                    // The id list starts empty on every opening.
                    fragment.specialityIds = new ArrayList<>();
                    ArrayList labels = new ArrayList<>();
                    ArrayList ids = new ArrayList<>();
                    // labels and ids are built in parallel, so row i of the dialog maps to
                    // labels[i] and ids[i]. For example, with three specialities, labels holds
                    // their three descriptions, ids holds their three ids, and a tick on row 1
                    // refers to the second of each.
                    for (int index = 0; index < fragment.signUpInfo.getSpecialityList().size(); index++) {
                        labels.add(((SignUpInfoSpeciality) fragment.signUpInfo.getSpecialityList().get(index)).getSpecialityDesc());
                        ids.add(Integer.valueOf(((SignUpInfoSpeciality) fragment.signUpInfo.getSpecialityList().get(index)).getSpecialityId()));
                        // Every flag is reset, so the dialog always opens with no row ticked, even
                        // if items were chosen before.
                        fragment.specialityChecked[index] = false;
                    }
                    // setMultiChoiceItems takes an array, so the labels are copied into a
                    // CharSequence[] and also kept on the fragment.
                    fragment.specialityItems = (CharSequence[]) labels.toArray(new CharSequence[labels.size()]);
                    // The check listener sees each toggle, and the OK listener gets the parallel
                    // labels and ids lists to turn the ticked indexes into a result. Dismissing
                    // the dialog without OK does not reach that listener.
                    new AlertDialog.Builder(fragment.getActivity())
                            .setMultiChoiceItems(fragment.specialityItems, fragment.specialityChecked, new SpecialityCheckListener(fragment))
                            .setPositiveButton(fragment.getResources().getString(R.string.ok),
                                    new DoctorSpecialityClickListener(fragment, labels, ids)).show();
                }
            }
        });
        // Category is a single choice, unlike speciality, qualification and facility.
        view = Utils.findRequiredView(source, R.id.category, "field 'mCategory' and method 'onCategoryClicked'");
        target.mCategory = Utils.castView(view, R.id.category, "field 'mCategory'", TextView.class);
        categoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                DoctorSignUpFragment2 fragment = target;
                // Same deferred-load rule as speciality: a null signUpInfo only triggers a fetch.
                if (fragment.signUpInfo == null) {
                    fragment.fetchSignUpData();
                } else {
                    // The adapter shows each category object through its toString(), using the
                    // platform's single-choice row layout.
                    ArrayAdapter adapter = new ArrayAdapter<>(fragment.getActivity(),
                            android.R.layout.select_dialog_singlechoice, fragment.signUpInfo.getCategoryList());
                    // The chosen category is kept as the tag of the category view
                    SignUpInfoCategory tag = (SignUpInfoCategory) fragment.mCategory.getTag();
                    // indexOf matches by equals(), so the tag must equal one of the list entries
                    // to be pre-selected. For example, a tag equal to the third entry gives 2, and
                    // no tag or no match gives -1, which opens the dialog with nothing checked.
                    int selected = tag != null ? fragment.signUpInfo.getCategoryList().indexOf(tag) : -1;
                    // The item listener gets the adapter so it can read the chosen category by
                    // position. Cancel passes a null listener, which only dismisses the dialog.
                    new AlertDialog.Builder(fragment.getActivity())
                            .setSingleChoiceItems(adapter, selected, new DoctorCategoryClickListener(fragment, adapter))
                            .setNegativeButton(fragment.getResources().getString(R.string.cancel), null).show();
                }
            }
        });
        // Qualification follows the same multi-choice steps as speciality, with its own checked
        // array, id list and item array on the fragment.
        view = Utils.findRequiredView(source, R.id.qualification, "field 'mQualification' and method 'onQualificationClicked'");
        target.mQualification = Utils.castView(view, R.id.qualification, "field 'mQualification'", TextView.class);
        qualificationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                DoctorSignUpFragment2 fragment = target;
                SignUpInfo info = fragment.signUpInfo;
                if (info == null) {
                    fragment.fetchSignUpData();
                } else {
                    // Created on first opening only and sized to the qualification list at that
                    // moment.
                    if (fragment.qualificationChecked == null) {
                        fragment.qualificationChecked = new boolean[info.getQualificationList().size()];
                    }
                    fragment.qualificationIds = new ArrayList<>();
                    ArrayList labels = new ArrayList<>();
                    ArrayList ids = new ArrayList<>();
                    // Rows keep list order, so index i of the dialog, labels and ids all refer to
                    // the same qualification.
                    for (int index = 0; index < fragment.signUpInfo.getQualificationList().size(); index++) {
                        labels.add(((SignUpInfoQualification) fragment.signUpInfo.getQualificationList().get(index)).getQualificationDesc());
                        ids.add(Integer.valueOf(((SignUpInfoQualification) fragment.signUpInfo.getQualificationList().get(index)).getQualificationId()));
                        fragment.qualificationChecked[index] = false;
                    }
                    // Stored on the fragment next to qualificationChecked, which the check
                    // listener receives through the fragment.
                    fragment.qualificationItems = (CharSequence[]) labels.toArray(new CharSequence[labels.size()]);
                    new AlertDialog.Builder(fragment.getActivity())
                            .setMultiChoiceItems(fragment.qualificationItems, fragment.qualificationChecked, new QualificationCheckListener(fragment))
                            .setPositiveButton(fragment.getResources().getString(R.string.ok),
                                    new QualificationClickListener(fragment, labels, ids)).show();
                }
            }
        });
        // Plain text fields are bound without listeners; their contents are read elsewhere through
        // these fragment fields.
        target.mOtherQualification = Utils.castView(Utils.findRequiredView(source, R.id.otherQualification, "field 'mOtherQualification'"), R.id.otherQualification, "field 'mOtherQualification'", EditText.class);
        target.mMedicalSchool = Utils.castView(Utils.findRequiredView(source, R.id.medicalSchool, "field 'mMedicalSchool'"), R.id.medicalSchool, "field 'mMedicalSchool'", EditText.class);
        target.mPracticingAddress = Utils.castView(Utils.findRequiredView(source, R.id.practicingAddress, "field 'mPracticingAddress'"), R.id.practicingAddress, "field 'mPracticingAddress'", EditText.class);
        // Practicing-since has no dialog logic here and hands the click straight to the fragment.
        view = Utils.findRequiredView(source, R.id.practicingSince, "field 'mPracticingSince' and method 'onPracticingSinceClicked'");
        target.mPracticingSince = Utils.castView(view, R.id.practicingSince, "field 'mPracticingSince'", TextView.class);
        practicingSinceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Whatever this row shows is decided entirely by the fragment's method.
                target.onPracticingSinceClicked();
            }
        });
        // Facility uses the same multi-choice steps as speciality, except that its ids come from a
        // string value.
        view = Utils.findRequiredView(source, R.id.facility, "field 'mFacility' and method 'onFacilityClicked'");
        target.mFacility = Utils.castView(view, R.id.facility, "field 'mFacility'", TextView.class);
        facilityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                DoctorSignUpFragment2 fragment = target;
                SignUpInfo info = fragment.signUpInfo;
                if (info == null) {
                    fragment.fetchSignUpData();
                } else {
                    // Sized to the facility list at first opening and kept across later openings.
                    if (fragment.facilityChecked == null) {
                        fragment.facilityChecked = new boolean[info.getFacilityList().size()];
                    }
                    fragment.facilityIds = new ArrayList<>();
                    ArrayList labels = new ArrayList<>();
                    ArrayList ids = new ArrayList<>();
                    for (int index = 0; index < fragment.signUpInfo.getFacilityList().size(); index++) {
                        labels.add(((SignUpInfoFacility) fragment.signUpInfo.getFacilityList().get(index)).getText());
                        // getValue() is parsed as a decimal int, so "12" becomes 12. A value that
                        // is not a plain integer throws NumberFormatException out of this click
                        // handler before the dialog is built.
                        ids.add(Integer.valueOf(Integer.parseInt(((SignUpInfoFacility) fragment.signUpInfo.getFacilityList().get(index)).getValue())));
                        fragment.facilityChecked[index] = false;
                    }
                    fragment.facilityItems = (CharSequence[]) labels.toArray(new CharSequence[labels.size()]);
                    // The OK listener gets the facility texts and the parsed ids in matching
                    // order.
                    new AlertDialog.Builder(fragment.getActivity())
                            .setMultiChoiceItems(fragment.facilityItems, fragment.facilityChecked, new FacilityCheckListener(fragment))
                            .setPositiveButton(fragment.getResources().getString(R.string.ok),
                                    new FacilityClickListener(fragment, labels, ids)).show();
                }
            }
        });
        target.mRegistrationNumber = Utils.castView(Utils.findRequiredView(source, R.id.registrationNumber, "field 'mRegistrationNumber'"), R.id.registrationNumber, "field 'mRegistrationNumber'", EditText.class);
        // Each of the eight image rows below uses one request code for both the permission request
        // and the picker launch. The codes are 13, 14, 15, 16, 20, 17, 18 and 19 in the order
        // bound, and they must stay distinct so the fragment's callbacks can tell which row
        // started the request.
        view = Utils.findRequiredView(source, R.id.mbbs, "field 'mMBBS' and method 'onAddMBBSImage'");
        Utils.castView(view, R.id.mbbs, "field 'mMBBS'", TextView.class);
        mbbsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                Fragment fragment = target;
                // Ask for storage access first, otherwise open the gallery picker
                if (ContextCompat.checkSelfPermission(fragment.getContext(), "android.permission.READ_EXTERNAL_STORAGE") != 0) {
                    // checkSelfPermission returns 0 (PERMISSION_GRANTED) only when read access is
                    // held. Otherwise both read and write access are requested under code 13, and
                    // no picker opens on this click.
                    ActivityCompat.requestPermissions(fragment.getActivity(),
                            new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                                    "android.permission.WRITE_EXTERNAL_STORAGE"}, 13);
                } else {
                    // ACTION_PICK on the external images collection opens the gallery, and the
                    // chosen image comes back to the fragment's onActivityResult with code 13.
                    fragment.startActivityForResult(new Intent("android.intent.action.PICK",
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 13);
                }
            }
        });
        // Same flow as the MBBS row, using request code 14 for both the permission request and the
        // picker.
        view = Utils.findRequiredView(source, R.id.mMedSc, "field 'mMMedSc' and method 'onAddmMedScImage'");
        Utils.castView(view, R.id.mMedSc, "field 'mMMedSc'", TextView.class);
        mMedScView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                Fragment fragment = target;
                if (ContextCompat.checkSelfPermission(fragment.getContext(), "android.permission.READ_EXTERNAL_STORAGE") != 0) {
                    ActivityCompat.requestPermissions(fragment.getActivity(),
                            new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                                    "android.permission.WRITE_EXTERNAL_STORAGE"}, 14);
                } else {
                    fragment.startActivityForResult(new Intent("android.intent.action.PICK",
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 14);
                }
            }
        });
        // Same flow, using request code 15.
        view = Utils.findRequiredView(source, R.id.drMedSc, "field 'mDrMedSc' and method 'onAddDrMedScImage'");
        Utils.castView(view, R.id.drMedSc, "field 'mDrMedSc'", TextView.class);
        drMedScView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                Fragment fragment = target;
                if (ContextCompat.checkSelfPermission(fragment.getContext(), "android.permission.READ_EXTERNAL_STORAGE") != 0) {
                    ActivityCompat.requestPermissions(fragment.getActivity(),
                            new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                                    "android.permission.WRITE_EXTERNAL_STORAGE"}, 15);
                } else {
                    fragment.startActivityForResult(new Intent("android.intent.action.PICK",
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 15);
                }
            }
        });
        // Same flow, using request code 16.
        view = Utils.findRequiredView(source, R.id.phd, "field 'mPhd' and method 'onAddPhDImage'");
        Utils.castView(view, R.id.phd, "field 'mPhd'", TextView.class);
        phdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                Fragment fragment = target;
                if (ContextCompat.checkSelfPermission(fragment.getContext(), "android.permission.READ_EXTERNAL_STORAGE") != 0) {
                    ActivityCompat.requestPermissions(fragment.getActivity(),
                            new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                                    "android.permission.WRITE_EXTERNAL_STORAGE"}, 16);
                } else {
                    fragment.startActivityForResult(new Intent("android.intent.action.PICK",
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 16);
                }
            }
        });
        // Same flow, but this row uses request code 20, which breaks the otherwise ascending order
        // of the codes, so check for clashes before adding new codes.
        view = Utils.findRequiredView(source, R.id.sama, "field 'mSAMA' and method 'onAddSAMAImage'");
        Utils.castView(view, R.id.sama, "field 'mSAMA'", TextView.class);
        samaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                Fragment fragment = target;
                if (ContextCompat.checkSelfPermission(fragment.getContext(), "android.permission.READ_EXTERNAL_STORAGE") != 0) {
                    ActivityCompat.requestPermissions(fragment.getActivity(),
                            new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                                    "android.permission.WRITE_EXTERNAL_STORAGE"}, 20);
                } else {
                    fragment.startActivityForResult(new Intent("android.intent.action.PICK",
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 20);
                }
            }
        });
        // Same flow, using request code 17.
        view = Utils.findRequiredView(source, R.id.diplomaFamilyMedicine, "field 'mDiplomaFamilyMedicine' and method 'onAddDFamilyMedImage'");
        Utils.castView(view, R.id.diplomaFamilyMedicine, "field 'mDiplomaFamilyMedicine'", TextView.class);
        diplomaFamilyMedicineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                Fragment fragment = target;
                if (ContextCompat.checkSelfPermission(fragment.getContext(), "android.permission.READ_EXTERNAL_STORAGE") != 0) {
                    ActivityCompat.requestPermissions(fragment.getActivity(),
                            new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                                    "android.permission.WRITE_EXTERNAL_STORAGE"}, 17);
                } else {
                    fragment.startActivityForResult(new Intent("android.intent.action.PICK",
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 17);
                }
            }
        });
        // Same flow, using request code 18.
        view = Utils.findRequiredView(source, R.id.otherCertificate, "field 'mOtherCertificate' and method 'onAddOtherCertImage'");
        Utils.castView(view, R.id.otherCertificate, "field 'mOtherCertificate'", TextView.class);
        otherCertificateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                Fragment fragment = target;
                if (ContextCompat.checkSelfPermission(fragment.getContext(), "android.permission.READ_EXTERNAL_STORAGE") != 0) {
                    ActivityCompat.requestPermissions(fragment.getActivity(),
                            new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                                    "android.permission.WRITE_EXTERNAL_STORAGE"}, 18);
                } else {
                    fragment.startActivityForResult(new Intent("android.intent.action.PICK",
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 18);
                }
            }
        });
        // Same flow, using request code 19.
        view = Utils.findRequiredView(source, R.id.signature, "field 'mSignature' and method 'onAddSignatureImage'");
        Utils.castView(view, R.id.signature, "field 'mSignature'", TextView.class);
        signatureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                Fragment fragment = target;
                if (ContextCompat.checkSelfPermission(fragment.getContext(), "android.permission.READ_EXTERNAL_STORAGE") != 0) {
                    ActivityCompat.requestPermissions(fragment.getActivity(),
                            new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                                    "android.permission.WRITE_EXTERNAL_STORAGE"}, 19);
                } else {
                    fragment.startActivityForResult(new Intent("android.intent.action.PICK",
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 19);
                }
            }
        });
        // The terms checkbox and its description are bound without listeners, so any handling of
        // them is up to the fragment.
        target.mTnc = Utils.castView(Utils.findRequiredView(source, R.id.tnc, "field 'mTnc'"), R.id.tnc, "field 'mTnc'", CheckBox.class);
        target.mTncDesc = Utils.castView(Utils.findRequiredView(source, R.id.tnc_desc, "field 'mTncDesc'"), R.id.tnc_desc, "field 'mTncDesc'", TextView.class);
        Utils.castView(Utils.findRequiredView(source, R.id.mbbsLbl, "field 'mMBBSLbl'"), R.id.mbbsLbl, "field 'mMBBSLbl'", TextView.class);
        Utils.castView(Utils.findRequiredView(source, R.id.mmedscLbl, "field 'mMMedScLbl'"), R.id.mmedscLbl, "field 'mMMedScLbl'", TextView.class);
        Utils.castView(Utils.findRequiredView(source, R.id.drmedscLbl, "field 'mDrMedScLbl'"), R.id.drmedscLbl, "field 'mDrMedScLbl'", TextView.class);
        Utils.castView(Utils.findRequiredView(source, R.id.phdLbl, "field 'mPhdLbl'"), R.id.phdLbl, "field 'mPhdLbl'", TextView.class);
        Utils.castView(Utils.findRequiredView(source, R.id.samaLbl, "field 'mSAMALbl'"), R.id.samaLbl, "field 'mSAMALbl'", TextView.class);
        Utils.castView(Utils.findRequiredView(source, R.id.dfamilyMedLbl, "field 'mDiplomaFamilyMedicineLbl'"), R.id.dfamilyMedLbl, "field 'mDiplomaFamilyMedicineLbl'", TextView.class);
        Utils.castView(Utils.findRequiredView(source, R.id.otherCertLbl, "field 'mOtherCertificateLbl'"), R.id.otherCertLbl, "field 'mOtherCertificateLbl'", TextView.class);
        Utils.castView(Utils.findRequiredView(source, R.id.signatureLbl, "field 'mSignatureLbl'"), R.id.signatureLbl, "field 'mSignatureLbl'", TextView.class);
        // These ImageViews have no listeners; they are the places where the fragment can show the
        // images picked through the matching rows above.
        target.mBBSPhoto = Utils.castView(Utils.findRequiredView(source, R.id.mbbsPhoto, "field 'mBBSPhoto'"), R.id.mbbsPhoto, "field 'mBBSPhoto'", ImageView.class);
        target.mMMedScPhoto = Utils.castView(Utils.findRequiredView(source, R.id.mmedscPhoto, "field 'mMMedScPhoto'"), R.id.mmedscPhoto, "field 'mMMedScPhoto'", ImageView.class);
        target.mDrMedScPhoto = Utils.castView(Utils.findRequiredView(source, R.id.drmedscPhoto, "field 'mDrMedScPhoto'"), R.id.drmedscPhoto, "field 'mDrMedScPhoto'", ImageView.class);
        target.mPhdPhoto = Utils.castView(Utils.findRequiredView(source, R.id.phdPhoto, "field 'mPhdPhoto'"), R.id.phdPhoto, "field 'mPhdPhoto'", ImageView.class);
        target.mSAMAPhoto = Utils.castView(Utils.findRequiredView(source, R.id.samaPhoto, "field 'mSAMAPhoto'"), R.id.samaPhoto, "field 'mSAMAPhoto'", ImageView.class);
        target.mDiplomaFamilyMedicinePhoto = Utils.castView(Utils.findRequiredView(source, R.id.dfamilyMedPhoto, "field 'mDiplomaFamilyMedicinePhoto'"), R.id.dfamilyMedPhoto, "field 'mDiplomaFamilyMedicinePhoto'", ImageView.class);
        target.mOtherCertificatePhoto = Utils.castView(Utils.findRequiredView(source, R.id.otherCertPhoto, "field 'mOtherCertificatePhoto'"), R.id.otherCertPhoto, "field 'mOtherCertificatePhoto'", ImageView.class);
        target.mSignaturePhoto = Utils.castView(Utils.findRequiredView(source, R.id.signaturePhoto, "field 'mSignaturePhoto'"), R.id.signaturePhoto, "field 'mSignaturePhoto'", ImageView.class);
        // Next is bound as a TextView without a click handler here.
        target.mNext = Utils.castView(Utils.findRequiredView(source, R.id.next, "field 'mNext'"), R.id.next, "field 'mNext'", TextView.class);
    }

    /**
     * Releases the fragment's view references and detaches every listener this binding added, so a
     * destroyed view hierarchy does not keep the fragment reachable.
     */
    @Override
    public void unbind() {
        DoctorSignUpFragment2 target = this.target;
        // A second call throws instead of failing on the already-nulled view fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so any later call to unbind() hits the check above.
        this.target = null;

        // Nulling the fragment's fields lets the old views be collected while the fragment itself
        // lives on.
        target.mSpeciality = null;
        target.mCategory = null;
        target.mQualification = null;
        target.mOtherQualification = null;
        target.mMedicalSchool = null;
        target.mPracticingAddress = null;
        target.mPracticingSince = null;
        target.mFacility = null;
        target.mRegistrationNumber = null;
        target.mTnc = null;
        target.mTncDesc = null;
        target.mBBSPhoto = null;
        target.mMMedScPhoto = null;
        target.mDrMedScPhoto = null;
        target.mPhdPhoto = null;
        target.mSAMAPhoto = null;
        target.mDiplomaFamilyMedicinePhoto = null;
        target.mOtherCertificatePhoto = null;
        target.mSignaturePhoto = null;
        target.mNext = null;

        // Removing the listeners breaks the view-to-fragment link that each anonymous listener
        // holds through its captured target.
        specialityView.setOnClickListener(null);
        specialityView = null;
        categoryView.setOnClickListener(null);
        categoryView = null;
        qualificationView.setOnClickListener(null);
        qualificationView = null;
        practicingSinceView.setOnClickListener(null);
        practicingSinceView = null;
        facilityView.setOnClickListener(null);
        facilityView = null;
        mbbsView.setOnClickListener(null);
        mbbsView = null;
        mMedScView.setOnClickListener(null);
        mMedScView = null;
        drMedScView.setOnClickListener(null);
        drMedScView = null;
        phdView.setOnClickListener(null);
        phdView = null;
        samaView.setOnClickListener(null);
        samaView = null;
        diplomaFamilyMedicineView.setOnClickListener(null);
        diplomaFamilyMedicineView = null;
        otherCertificateView.setOnClickListener(null);
        otherCertificateView = null;
        signatureView.setOnClickListener(null);
        signatureView = null;
    }
}
