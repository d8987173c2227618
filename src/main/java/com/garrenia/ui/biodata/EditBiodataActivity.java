/*
 * Hosts the profile-editing fragment and, when the patient opens it rather than a doctor, connects
 * to Google Fit to read today's height, weight and heart rate. onCreate adds EditBiodataFragment
 * with the patient string and access flag, then either reads Fit data at once or schedules a
 * connect prompt. Sign-in goes through GoogleSignIn.requestPermissions with request code 1 and
 * returns in onActivityResult, which then asks for BODY_SENSORS under code 16, handled in
 * onRequestPermissionsResult. readFitData posts the response on EventBus wrapped in a
 * ResultHolder, and the cached fitOptions is shared by the permission check, the sign-in request
 * and the read.
 */
package com.garrenia.ui.biodata;

import app.util.MiscUtils;
import android.Manifest;
import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.snackbar.Snackbar;

import app.payload.ResultHolder;
import app.ui.base.BaseActivity;
import app.biodata.dialog.BodySensorPermissionListener;
import app.biodata.dialog.FitConnectPrompt;
import app.biodata.dialog.FitSignInListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import mm.com.hope.R;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;
import org.joda.time.base.BaseDateTime;

/*
EditBiodataActivity allows user to edit their biodata (profile) by passing selective arguments to it once called
 */
public class EditBiodataActivity extends BaseActivity implements EditBiodataFragment.FitClickListener {

    //constant
    public static final int NO_VALUE = 0;

    /**
     * Null until getFitOptions first runs, then reused, so the permission check, the sign-in
     * request and the data read all use the same three read scopes.
     */
    public FitnessOptions fitOptions;

    //boolean to determine if the patient invoked this activity or it was invoked by a doctor while viewing a patients profile.
    public boolean doctorAccess;

    //remind the user once to enable fit
    public Handler handler;
    /**
     * One instance is created with the activity; onCreate posts it and onStop removes it, and
     * removeCallbacks only matches this same Runnable.
     */
    public Runnable fitPromptTask = new FitConnectPrompt(this);

    /**
     * The home item is the navigation icon, which onCreate sets to a close icon; any other item
     * goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        //when the close button is clicked, finish the activity
        if (item.getItemId() == android.R.id.home) {
            finish();
            MiscUtils.hideKeyboard(getCurrentFocus());
            return true;
        } else return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_biodata);
        getToolbar().setNavigationIcon(R.drawable.ic_close);
        getSupportActionBar().setTitle(getResources().getString(R.string.title_activity_edit_profile));

        //default value false
        doctorAccess = getIntent().getBooleanExtra("doctoraccess", false);

        // Only on first creation; after recreation the fragment manager restores the existing
        // fragment, and adding another would stack a second one in R.id.container.
        if (savedInstanceState == null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            Bundle bundle = new Bundle();
            //set the patient and the access value before constructing the fragment instance
            bundle.putString("patient", getIntent().getStringExtra("patient"));
            bundle.putBoolean("doctoraccess", doctorAccess);
            Fragment biodataFragment = new EditBiodataFragment();
            biodataFragment.setArguments(bundle);
            fragmentTransaction.add(R.id.container, biodataFragment);
            fragmentTransaction.commit();
        }
        // Fit reading and prompting apply only to the patient's own profile; with doctor access
        // neither runs.
        if (!doctorAccess) {
            //read fit data when fit is already connected
            if (hasFitPermissions()) {
                readFitData();
            } else {
                //remind the user to connect fit
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
                // The prompt is scheduled only while the "fit_dialog" preference is false, delayed
                // by the platform's medium animation time.
                if (!prefs.getBoolean("fit_dialog", false)) {
                    handler = new Handler();
                    // This is the only place handler is assigned, so it stays null when no prompt
                    // was scheduled.
                    handler.postDelayed(fitPromptTask, getResources().getInteger(android.R.integer.config_mediumAnimTime));
                }
            }
        }
    }

    /**
     * Acts as a toggle: when Fit permissions are held it shows a disconnect dialog whose positive
     * button runs FitSignInListener, otherwise it starts sign-in.
     */
    @Override
    public void OnFitClicked(View view) {
        if (hasFitPermissions()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(R.layout.dialog_google_fit_disconnect);
            builder.setNegativeButton(getResources().getString(R.string.cancel), null);
            builder.setPositiveButton(getResources().getString(R.string.disconnect_google_fit), new FitSignInListener(this));
            builder.show();
        } else startFitSignIn();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled sign-in leaves everything as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Code 1 is the request code startFitSignIn passes to
                // GoogleSignIn.requestPermissions, so this runs after Fit sign-in succeeds.
                case 1:
                    //request body sensor for heart rate
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.BODY_SENSORS)
                            == PackageManager.PERMISSION_GRANTED) readFitData();
                    else {
                        // When the system says a rationale should be shown, a dialog explains
                        // heart-rate auto-fill before BodySensorPermissionListener continues;
                        // otherwise the permission is requested directly with code 16.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(EditBiodataActivity.this,
                                Manifest.permission.BODY_SENSORS)) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            builder.setMessage(getResources().getString(R.string.heart_rate_auto_fill));
                            builder.setPositiveButton(getResources().getString(R.string.ok),
                                    new BodySensorPermissionListener(this, this));
                            builder.show();
                        } else ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.BODY_SENSORS},
                                    16);
                    }
                    break;
            }
        }
    }

    //request code handling
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            // Code 16 matches every BODY_SENSORS request in this activity. readFitData runs
            // whatever the result; it adds heart rate only if the permission is now granted, so
            // after a denial weight and height are still read.
            case 16: {
                readFitData();
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // permission was granted
                } else {
                    // permission denied
                    // Notify the user via a SnackBar that they have rejected the permission and let them
                    // request it again or open the app settings.
                    Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
                    // With no fragment view there is nowhere to anchor the snackbar, so the method
                    // returns without showing it.
                    View contanerLayout = fragment.getView();
                    if (contanerLayout == null) return;
                    Snackbar snackbar = Snackbar.make(contanerLayout, "Heart Rate data denied", Snackbar.LENGTH_LONG);
                    snackbar.setAction("Allow", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Build intent that displays the App settings screen.
                            Intent intent;
                            // If the system will still show its dialog, the permission is
                            // requested again with code 16, which comes back to this method;
                            // otherwise the app's details settings page for this package is
                            // opened.
                            if (ActivityCompat.shouldShowRequestPermissionRationale(EditBiodataActivity.this, Manifest
                                    .permission.BODY_SENSORS)) {
                                ActivityCompat.requestPermissions(EditBiodataActivity.this, new String[]{Manifest
                                        .permission.BODY_SENSORS}, 16);
                            } else {
                                intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        }
                    });
                    snackbar.show();
                }
                break;
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // handler is null when no prompt was scheduled, for example with Fit connected or doctor
        // access; removing the callback keeps the prompt from firing after the activity stops.
        if (handler != null) {
            handler.removeCallbacks(fitPromptTask);
        }
    }

    /**
     * Gets the fitness options user wants to access
     */
    public final FitnessOptions getFitOptions() {
        // Built once and cached: read access to height, weight and heart rate.
        if (fitOptions == null) {
            // Reading only: height, weight and heart rate all use ACCESS_READ, and the same object
            // is returned on every later call.
            fitOptions = FitnessOptions.builder()
                    .addDataType(DataType.TYPE_HEIGHT, FitnessOptions.ACCESS_READ)
                    .addDataType(DataType.TYPE_WEIGHT, FitnessOptions.ACCESS_READ)
                    .addDataType(DataType.TYPE_HEART_RATE_BPM, FitnessOptions.ACCESS_READ)
                    .build();
        }
        return fitOptions;
    }

    /**
     * Checks if the user granted fitness permissions
     */
    public final boolean hasFitPermissions() {
        // Returns false when no account has signed in; otherwise reports whether that account
        // holds all the scopes in fitOptions.
        FitnessOptions fitnessOptions = getFitOptions();
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
        if (account == null) return false;
        return GoogleSignIn.hasPermissions(account, fitnessOptions);
    }

    /**
     * Starts the Google sign-in flow requesting the fitness scopes
     */
    public final void startFitSignIn() {
        FitnessOptions fitnessOptions = getFitOptions();
        // Request code 1 routes the result to case 1 of onActivityResult.
        GoogleSignIn.requestPermissions(this, 1, GoogleSignIn.getLastSignedInAccount(this), fitnessOptions);
    }

    //read fit data
    public final void readFitData() {
        // Calling readFitData without permissions starts sign-in instead; after a successful
        // sign-in onActivityResult calls readFitData again.
        if (!hasFitPermissions()) {
            startFitSignIn();
            return;
        }
        // The window runs from local midnight to now; called at 14:30 it covers 00:00 to 14:30 of
        // the same day.
        BaseDateTime startOfDay = new DateTime().withTimeAtStartOfDay();
        BaseDateTime endTime = new DateTime();
        DataReadRequest.Builder requestBuilder = new DataReadRequest.Builder();

        // Heart rate is only requested while BODY_SENSORS is granted. Without it the request holds
        // weight and height only.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.BODY_SENSORS)
                == PackageManager.PERMISSION_GRANTED) {
            requestBuilder.read(DataType.TYPE_HEART_RATE_BPM);
        }
        requestBuilder.read(DataType.TYPE_WEIGHT);
        requestBuilder.read(DataType.TYPE_HEIGHT);
        // The window must have a start above 0 and an end strictly after it; build() checks both.
        DataReadRequest readRequest = requestBuilder
                .setTimeRange(startOfDay.getMillis(), endTime.getMillis(), TimeUnit.MILLISECONDS)
                .build();

        // hasFitPermissions returned true above only for a non-null account; requireNonNull throws
        // NullPointerException with "null reference" if the account is null here.
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
        Objects.requireNonNull(account, "null reference");
        Task<DataReadResponse> task = Fitness.getHistoryClient(this, account).readData(readRequest);
        OnSuccessListener<DataReadResponse> mOnSuccessListener2 = new OnSuccessListener<DataReadResponse>() {
            @Override
            public void onSuccess(DataReadResponse dataReadResponse) {
                // The result reaches other code only through the EventBus default instance;
                // readFitData itself returns nothing.
                EventBus.getDefault().post(new ResultHolder(dataReadResponse));
            }
        };
        Objects.requireNonNull(task);
        // Both the success and failure listeners run on the main thread executor, so the EventBus
        // post happens on the main thread.
        Executor executor2 = TaskExecutors.MAIN_THREAD;
        task.addOnSuccessListener(executor2, mOnSuccessListener2);
        task.addOnFailureListener(executor2, new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // failures are ignored
            }
        });
    }
}
