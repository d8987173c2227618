/*
 * Shows an editable form of a patient's health readings, fills it from the patient JSON passed in
 * the arguments, can overwrite weight, height and heart rate from Google Fit results, and saves it
 * through a background job. onCreate parses the patient and finishes the activity if that fails.
 * onViewCreated binds the row views, labels them and copies the patient's values into them. The
 * save menu action reads the rows back into an update object, adds blood pressure and BMI, and
 * enqueues one of two jobs depending on whether the session user is a doctor. Results arrive as
 * EventBus events, received only between onStart and onStop, which dismiss the progress dialog
 * shown on save and then leave the screen or stay on it.
 */
package com.garrenia.ui.biodata;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.appcompat.content.res.AppCompatResources;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.material.snackbar.Snackbar;
import com.garrenia.MyApplication;
import com.garrenia.model.Patient;
import com.garrenia.model.UpdateBiodata;
import com.garrenia.model.UpdatePatientBiodata;
import com.garrenia.model.User;
import com.garrenia.ui.home.HomeActivity;

import com.google.android.gms.fitness.data.Field;
import app.payload.PatientBiodataUpdatedEvent;
import app.payload.ResultHolder;
import app.core.payload.BiodataSaveEvent;
import app.core.payload.BiodataSaveFailedEvent;
import app.jobs.UpdateBiodataJob;
import app.jobs.UpdatePatientBiodataJob;
import app.biodata.dialog.BloodTypePicker;
import app.common.UserSession;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import mm.com.hope.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Holds the patient being edited and the bound row views; the row views are null outside the span
 * between binding in onViewCreated and unbinding in onDestroyView.
 */
public class EditBiodataFragment extends Fragment {

    /**
     * Implemented by the host activity; the binding class calls OnFitClicked when the floating
     * button is tapped, and only if the activity implements this interface.
     */
    public interface FitClickListener {
        void OnFitClicked(View view);
    }

    /**
     * Fills a row's label, unit text and icon, so each row layout must contain views with the ids
     * text1, unit and image. An icon id of 0 clears the icon, as done for the two medication rows.
     */
    public static void setupRow(View row, int iconResId, int titleResId, String unit) {

        TextView mLabelView = (TextView) row.findViewById(android.R.id.text1);
        TextView mUnitView = (TextView) row.findViewById(R.id.unit);
        ImageView mIconView = (ImageView) row.findViewById(R.id.image);

        mLabelView.setText(titleResId);
        mUnitView.setText(unit);

        if (iconResId != 0) {
            mIconView.setImageDrawable(AppCompatResources.getDrawable(row.getContext(), iconResId));
        } else {
            mIconView.setImageDrawable(null);
        }
    }

    /**
     * Puts the value, keyboard type and hint into the row's input view; the parameter named hit is
     * the hint text, for example "no allergy" for the allergy row.
     */
    public static void setupEditRow(View row, String value, int inputType, String hit) {
        EditText mEditView = (EditText) row.findViewById(android.R.id.input);
        mEditView.setText(value);
        mEditView.setInputType(inputType);
        mEditView.setHint(hit);
    }

    /**
     * Returns the text of the row's blood type view, or defaultValue when it is empty, so an unset
     * blood type is saved as the empty string the save action passes.
     */
    public static String readBloodType(View row, String defaultValue) {
        TextView mEditView = (TextView) row.findViewById(R.id.bloodType);
        if (mEditView.getText().length() > 0) {
            return mEditView.getText().toString();
        }
        return defaultValue;
    }

    /**
     * Returns the raw, unparsed text of the row's input, or defaultValue when empty; numeric rows
     * pass "0", so an empty field is sent as "0" and the BMI step then sees a zero height.
     */
    public static String readEditText(View row, String defaultValue) {
        EditText mEditView = (EditText) row.findViewById(android.R.id.input);
        if (mEditView.getText().length() > 0) {
            return mEditView.getText().toString();
        }
        return defaultValue;
    }

    public static final int REQUEST_OAUTH = 0;

    /**
     * Set in onViewCreated; stays null when that method returns early because the activity is
     * finishing, which is why onDestroyView checks it.
     */
    public Unbinder unbinder;

    /**
     * Parsed from the "patient" argument in onCreate; supplies the initial form values and, for a
     * doctor, the user id and the header details.
     */
    public Patient patient;

    /**
     * Created at the end of onViewCreated, shown when a save job is enqueued and dismissed by each
     * of the three save result handlers.
     */
    public ProgressDialog progressDialog;

    @BindView(R.id.header) public View mHeader;
    @BindView(R.id.row_weight) public View mRowWeight;
    @BindView(R.id.row_height) public View mRowHeight;
    @BindView(R.id.row_heartrate) public View mRowHeartRate;
    @BindView(R.id.row_pressure) public View mRowBloodPressure;
    @BindView(R.id.row_temperature) public View mRowTemperature;
    @BindView(R.id.row_glucose) public View mRowGlucose;
    @BindView(R.id.row_glucose_fasting) public View mRowGlucoseFasting;
    @BindView(R.id.row_allergy) public View mRowAllergy;
    @BindView(R.id.row_medication_history) public View mRowMedicationHistory;
    @BindView(R.id.row_medication_list) public View mRowMedicationList;
    @BindView(R.id.fab) public View mFabButton;
    @BindView(R.id.row_blood_type) public View mRowBloodType;

    /**
     * Empty until onViewCreated loads the bloodType string array from resources.
     */
    public List<String> bloodTypes = Collections.emptyList();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each failure path finishes the host activity and returns with patient left null;
        // onViewCreated relies on isFinishing to skip the code that reads it.
        if (getArguments() == null) {
            getActivity().finish();
            return;
        } else {
            String patientAsString = getArguments().getString("patient");
            if (TextUtils.isEmpty(patientAsString)) {
                getActivity().finish();
                return;
            }

            patient = Patient.fromJson(patientAsString);

            if (patient == null) {
                getActivity().finish();
                return;
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.menu_edit_biodata, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_edit_biodata, container, false);
    }

    @Override
    public void onDestroyView() {
        if (this.unbinder != null) {
            this.unbinder.unbind();
        }
        super.onDestroyView();
    }

    /**
     * Handles Google Fit results posted on the bus. Only the first data point of each data set is
     * used, and only heart rate, height and weight types change a row; other types are skipped.
     * The snackbar names the rows that changed, for example "Height, Weight updated", or reports
     * the data unavailable when every set was empty or of another type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ResultHolder event) {

        final List<DataSet> dataValues = event.result.getDataSets();

        if (dataValues.isEmpty()) {
            Snackbar.make(getView(), "No data from Google Fit", Snackbar.LENGTH_SHORT).show();
        } else {
            List<String> updated = new ArrayList<>(3);
            final int j = dataValues.size();
            for (int i = 0; i < j; i++) {
                DataSet dataSet = dataValues.get(i);
                List<DataPoint> dp = Collections.unmodifiableList(dataSet.getDataPoints());
                if (dp.isEmpty()) {
                    continue;
                }

                DataPoint dataPoint = dp.get(0);
                if (DataType.TYPE_HEART_RATE_BPM.equals(dataPoint.getDataType())) {
                    // Heart rate is written as a float string such as "72.0", not rounded to a
                    // whole number.
                    float number = dataPoint.getValue(Field.FIELD_BPM).asFloat();
                    setupEditRow(mRowHeartRate, String.valueOf(number), InputType.TYPE_CLASS_NUMBER, "");
                    updated.add("Heart Rate");
                } else if (DataType.TYPE_HEIGHT.equals(dataPoint.getDataType())) {
                    float number = dataPoint.getValue(Field.FIELD_HEIGHT).asFloat();
                    // The reading is in metres and is shown in feet, so 1.75 is shown as "5.7".
                    setupEditRow(mRowHeight, String.format(Locale.ENGLISH, "%.1f", number / 0.3048f), InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, "");
                    updated.add("Height");
                } else if (DataType.TYPE_WEIGHT.equals(dataPoint.getDataType())) {
                    float number = dataPoint.getValue(Field.FIELD_WEIGHT).asFloat();
                    // The reading is in kilograms and is shown in pounds, so 70 is shown as
                    // "154.3".
                    setupEditRow(mRowWeight, String.format(Locale.ENGLISH, "%.1f", number / 0.45359237f), InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, "");
                    updated.add("Weight");
                }
            }

            String value = "";
            if (updated.size() > 0) {
                value = TextUtils.join(", ", updated) + " updated";
            } else {
                value = "Today's Data Unavailable";
            }
            Snackbar.make(getView(), value, Snackbar.LENGTH_SHORT).show();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch(item.getItemId()) {
            case R.id.action_save:

                // A doctor edits another patient's record, so that path sends the patient's user
                // id (0 when it is not positive) in UpdatePatientBiodata and enqueues
                // UpdatePatientBiodataJob; any other user updates their own record with
                // UpdateBiodata and UpdateBiodataJob. Both paths fill the same fields in the same
                // way.
                if (UserSession.isDoctor(getContext())) {
                    UpdatePatientBiodata event = new UpdatePatientBiodata();
                    event.withUserId(patient.getUserId() > 0 ? patient.getUserId() : 0)
                            .withWeight(readEditText(mRowWeight, "0"))
                            .withHeight(readEditText(mRowHeight, "0"))
                            .withHeartRate(readEditText(mRowHeartRate, "0"))
                            .withBodyTemperature(readEditText(mRowTemperature, "0"))
                            .withBloodGluccose(readEditText(mRowGlucose, "0"))
                            .withBloodGluccoseFasting(readEditText(mRowGlucoseFasting, "0"))
                            .withAllergy(readEditText(mRowAllergy, ""))
                            .withMedicationHistory(readEditText(mRowMedicationHistory, ""))
                            .withMedicationList(readEditText(mRowMedicationList, ""))
                            .withBloodType(readBloodType(mRowBloodType, ""));

                    EditText systole = (EditText) mRowBloodPressure.findViewById(R.id.systole);
                    EditText diastole = (EditText) mRowBloodPressure.findViewById(R.id.diastole);
                    // Empty systole or diastole fields become "0", so the stored pressure is
                    // always two parts joined by a slash, such as "120/80" or "0/0"; onViewCreated
                    // splits this format back apart.
                    String systoleText = systole.getText().length() > 0 ? systole.getText().toString() : "0";
                    String diastoleText = diastole.getText().length() > 0 ? diastole.getText().toString() : "0";
                    String bloodPressureText = systoleText + "/" + diastoleText;

                    event.setBloodPressure(bloodPressureText);

                    // BMI from pounds and feet (feet converted to inches)
                    try {
                        // BMI uses the pound formula weight / inches² × 703, with the height in
                        // feet multiplied by 12. For 154.3 lb and 5.7 ft: 68.4 in squared is
                        // 4678.56, and 154.3 / 4678.56 × 703 ≈ 23.2. compareTo ignores scale, so
                        // both "0" and "0.0" give a BMI of "0" instead of a division by zero; a
                        // height or weight that does not parse throws and is caught below, also
                        // giving "0".
                        BigDecimal heightBigDecimal = new BigDecimal(event.getHeight());
                        if (heightBigDecimal.compareTo(BigDecimal.ZERO) == 0) {
                            event.setBMI("0");
                        } else {
                            double bmi = Double.valueOf(event.getWeight())
                                    / ((Double.valueOf(event.getHeight()) * 12)
                                    * (Double.valueOf(event.getHeight()) * 12))
                                    * 703;
                            event.setBMI(String.valueOf(bmi));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        event.setBMI("0");
                    }

                    // The job runs in the background; the dialog stays up until one of the result
                    // events below dismisses it.
                    MyApplication.enqueueJob(new UpdatePatientBiodataJob(event));
                    progressDialog.show();


                } else {
                    UpdateBiodata event = new UpdateBiodata();
                    event.withWeight(readEditText(mRowWeight, "0"))
                            .withHeight(readEditText(mRowHeight, "0"))
                            .withHeartRate(readEditText(mRowHeartRate, "0"))
                            .withBodyTemperature(readEditText(mRowTemperature, "0"))
                            .withBloodGluccose(readEditText(mRowGlucose, "0"))
                            .withBloodGluccoseFasting(readEditText(mRowGlucoseFasting, "0"))
                            .withAllergy(readEditText(mRowAllergy, ""))
                            .withMedicationHistory(readEditText(mRowMedicationHistory, ""))
                            .withMedicationList(readEditText(mRowMedicationList, ""))
                            .withBloodType(readBloodType(mRowBloodType, ""));
                    EditText systole = (EditText) mRowBloodPressure.findViewById(R.id.systole);
                    EditText diastole = (EditText) mRowBloodPressure.findViewById(R.id.diastole);
                    String systoleText = systole.getText().length() > 0 ? systole.getText().toString() : "0";
                    String diastoleText = diastole.getText().length() > 0 ? diastole.getText().toString() : "0";
                    String bloodPressureText = systoleText + "/" + diastoleText;
                    event.setBloodPressure(bloodPressureText);

                    try {

                        // Same BMI rule and zero or parse-failure fallback as in the doctor path.
                        BigDecimal heightBigDecimal = new BigDecimal(event.getHeight());
                        if (heightBigDecimal.compareTo(BigDecimal.ZERO) == 0) {
                            event.setBMI("0");
                        } else {
                            double bmi = Double.valueOf(event.getWeight())
                                    / ((Double.valueOf(event.getHeight()) * 12)
                                    * (Double.valueOf(event.getHeight()) * 12))
                                    * 703;
                            event.setBMI(String.valueOf(bmi));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        event.setBMI("0");
                    }

                    MyApplication.enqueueJob(new UpdateBiodataJob(event));
                    progressDialog.show();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop means results arriving while the fragment
        // is stopped are missed, except the sticky PatientBiodataUpdatedEvent, which is delivered
        // on the next register.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        // onCreate may have finished the activity with patient left null; returning here avoids
        // binding views and reading the patient.
        if (getActivity().isFinishing())
            return;

        unbinder = ButterKnife.bind(this, v);

        // Without this, onCreateOptionsMenu and the save action in onOptionsItemSelected are not
        // called.
        setHasOptionsMenu(true);

        bloodTypes = Arrays.asList(getActivity().getResources().getStringArray(R.array.bloodType));

        // A doctor sees the patient's own name and picture in the header, while any other user
        // sees the session's current user; the Patient is used here as a User.
        User user = UserSession.isDoctor(getContext()) ? patient: UserSession.getCurrentUser(getActivity());

        // setup header
        View header = mHeader;
        TextView mNameView = (TextView) header.findViewById(android.R.id.text1);
        ImageView mProfileView = (ImageView) header.findViewById(R.id.image);
        mNameView.setText(user.getNickname());
        // Gender 1 selects one profile drawable and any other value selects the other.
        int profileResId = user.getGender() == 1 ? 2131231100
                : 2131231017;
        mProfileView.setImageDrawable(AppCompatResources.getDrawable(header.getContext(), profileResId));

        setupRow(mRowWeight, 2131231292, R.string.biodata_weight, "lb");
        setupRow(mRowHeight, 2131231037, R.string.biodata_height, "ft");
        setupRow(mRowHeartRate, 2131231035, R.string.biodata_heart_rate, "bpm");
        setupRow(mRowBloodPressure, 2131230848, R.string.biodata_blood_pressure, "mmHg");
        setupRow(mRowTemperature, 2131231269, R.string.biodata_body_temperature, "℃");
        setupRow(mRowGlucose, 2131231023, R.string.biodata_blood_glucose, "mmol/L");
        setupRow(mRowGlucoseFasting, 2131231023, R.string.biodata_blood_glucose_fasting, "mmol/L");
        setupRow(mRowAllergy, 2131230816, R.string.allergy,"");
        setupRow(mRowMedicationHistory, 0, R.string.medicationhistory,"");
        setupRow(mRowMedicationList, 0, R.string.medicationList,"");

        // setup blood type
        View row = mRowBloodType;
        TextView mLabelView = (TextView) row.findViewById(android.R.id.text1);
        TextView mTextView = (TextView) row.findViewById(R.id.bloodType);
        ImageView mIconView = (ImageView) row.findViewById(R.id.image);
        mLabelView.setText(R.string.blood_type);
        mIconView.setImageDrawable(AppCompatResources.getDrawable(row.getContext(), 2131230847));
        // Tapping the blood type text opens a picker that receives this fragment and the text view
        // it fills.
        mTextView.setOnClickListener(new BloodTypePicker(this, mTextView));

        Patient patient = this.patient;
        // Numbers are formatted with one decimal in English locale so the separator is always a
        // dot, which is the form readEditText sends back and the BMI step parses.
        setupEditRow(mRowWeight, String.format(Locale.ENGLISH, "%.1f", patient.getWeight()), InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, "");
        setupEditRow(mRowHeight, String.format(Locale.ENGLISH, "%.1f", patient.getHeight()), InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, "");
        setupEditRow(mRowHeartRate, String.valueOf(patient.getHeartRate()), InputType.TYPE_CLASS_NUMBER, "");
        setupEditRow(mRowTemperature, String.format(Locale.ENGLISH, "%.1f", patient.getBodyTemperature()), InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, "");
        setupEditRow(mRowGlucose, String.format(Locale.ENGLISH, "%.1f", patient.getBloodGluccose()), InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, "");
        setupEditRow(mRowGlucoseFasting, String.format(Locale.ENGLISH, "%.1f", patient.getBloodGluccoseFasting()), InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, "");
        setupEditRow(mRowAllergy, patient.getAllergy(), InputType.TYPE_CLASS_TEXT, "no allergy");
        setupEditRow(mRowMedicationHistory, patient.getMedicationHistory(), InputType.TYPE_CLASS_TEXT, getResources().getString(R.string.if_any));
        setupEditRow(mRowMedicationList, patient.getMedicationList(), InputType.TYPE_CLASS_TEXT, getResources().getString(R.string.if_any));

        // set up blood type
        View rowBloodType = mRowBloodType;
        String bloodType = patient.getBloodType();
        TextView tv = (TextView) rowBloodType.findViewById(R.id.bloodType);
        tv.setText(bloodType);
        // The hint "-" shows when the patient has no blood type; a hint is not part of the text,
        // so readBloodType then returns its default.
        tv.setHint("-");

        EditText systole = (EditText) mRowBloodPressure.findViewById(R.id.systole);
        EditText diastole = (EditText) mRowBloodPressure.findViewById(R.id.diastole);
        systole.setInputType(InputType.TYPE_CLASS_NUMBER);
        diastole.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Both fields start at "0" and are replaced only when the stored pressure splits into at
        // least two parts, so "120" alone leaves "0/0" and in "120/80/5" the third part is
        // dropped.
        systole.setText("0");
        diastole.setText("0");
        if (!TextUtils.isEmpty(patient.getBloodPressure())) {
            String[] pressureArr =patient.getBloodPressure().split("/");
            if (pressureArr.length>=2) {
                systole.setText(pressureArr[0]);
                diastole.setText(pressureArr[1]);
            }
        }

        Bundle b = getArguments();
        // With doctoraccess set, the Google Fit button is hidden.
        if (b.getBoolean("doctoraccess", false))
            mFabButton.setVisibility(View.GONE);

        // It has no progress value; it only shows while a save job is pending.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.dialog_please_wait));
        progressDialog.setIndeterminate(true);

    }

    /**
     * Sent after a user's own biodata saves: restarts the task at HomeActivity, clearing the back
     * stack, with the editedBioData extra set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BiodataSaveEvent event) {
        progressDialog.dismiss();

        Intent i = Intent.makeRestartActivityTask(
                new Intent(getActivity(), HomeActivity.class).getComponent());
        i.putExtra("editedBioData", true);
        startActivity(i);
    }

    /**
     * Sent after a doctor's update; being sticky, it is also delivered when it was posted while
     * this fragment was stopped, and it closes the activity.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PatientBiodataUpdatedEvent event) {
        progressDialog.dismiss();
        getActivity().finish();
    }

    /**
     * On failure only the dialog goes away; the form keeps the entered values so the user can save
     * again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BiodataSaveFailedEvent event) {
        progressDialog.dismiss();
    }
}
