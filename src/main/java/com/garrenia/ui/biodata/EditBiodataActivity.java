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

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.snackbar.Snackbar;

import e.i.a.b.p0.d_2;
import e.i.a.c.c.a.d.i_2;
import e.i.a.c.c.a.d.d.h_2;
import e.i.a.c.f.l_2;
import e.i.a.c.f.q.d0;
import e.i.a.c.f.q.e0;
import e.i.a.c.f.q.r;
import e.i.a.c.i.e.b_2;
import e.i.a.c.j.i.u0;
import e.i.a.c.r.l0;
import e.i.a.c.r.m_2;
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

    public FitnessOptions fitOptions;

    //boolean to determine if the patient invoked this activity or it was invoked by a doctor while viewing a patients profile.
    public boolean doctorAccess;

    //remind the user once to enable fit
    public Handler handler;
    public Runnable fitPromptTask = new FitConnectPrompt(this);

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

        // Only add the fragment on first creation. On recreation the fragment manager restores it,
        // and adding it again would stack a second copy in the container.
        if (savedInstanceState == null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            Bundle bundle = new Bundle();
            //set the patient and the access value before constructing the fragment instance
            bundle.putString("patient", getIntent().getStringExtra("patient"));
            // The fragment gets the same access flag, so it shows the same mode as the activity.
            bundle.putBoolean("doctoraccess", doctorAccess);
            Fragment biodataFragment = new EditBiodataFragment();
            biodataFragment.setArguments(bundle);
            fragmentTransaction.add(R.id.container, biodataFragment);
            fragmentTransaction.commit();
        }
        // When a doctor is viewing a patient, the device's fit data is neither read nor prompted
        // for.
        if (!doctorAccess) {
            //read fit data when fit is already connected
            if (hasFitPermissions()) {
                readFitData();
            } else {
                //remind the user to connect fit
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
                // The prompt is only scheduled while "fit_dialog" is false. Nothing in this class
                // sets that flag.
                if (!prefs.getBoolean("fit_dialog", false)) {
                    handler = new Handler();
                    handler.postDelayed(fitPromptTask, getResources().getInteger(android.R.integer.config_mediumAnimTime));
                }
            }
        }
    }

    @Override
    public void OnFitClicked(View view) {
        // When fit is already connected, a click offers to disconnect instead of signing in again.
        // The cancel button has no listener and only closes the dialog.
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
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Code 1 is the request code startFitSignIn passes to startActivityForResult. Only
                // RESULT_OK is handled, so a cancelled sign-in does nothing.
                case 1:
                    //request body sensor for heart rate
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.BODY_SENSORS)
                            == PackageManager.PERMISSION_GRANTED) readFitData();
                    else {
                        // Code 16 must stay the same here, in onRequestPermissionsResult and in
                        // the snackbar's re-request, or the result is dropped.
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
            case 16: {
                // This runs before the grant result is checked, so a read starts whether the
                // permission was granted or denied. On denial readFitData leaves heart rate out,
                // and the request still carries calories and steps.
                readFitData();
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // permission was granted
                } else {
                    // permission denied
                    // Notify the user via a SnackBar that they have rejected the permission and let them
                    // request it again or open the app settings.
                    Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
                    // If the fragment has no view yet, no snackbar is shown.
                    View contanerLayout = fragment.getView();
                    if (contanerLayout == null) return;
                    Snackbar snackbar = Snackbar.make(contanerLayout, "Heart Rate data denied", Snackbar.LENGTH_LONG);
                    snackbar.setAction("Allow", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Build intent that displays the App settings screen.
                            Intent intent;
                            // While a rationale can still be shown, ask again. Otherwise the
                            // system will not show the dialog, so send the user to the app's
                            // settings screen.
                            if (ActivityCompat.shouldShowRequestPermissionRationale(EditBiodataActivity.this, Manifest
                                    .permission.BODY_SENSORS)) {
                                ActivityCompat.requestPermissions(EditBiodataActivity.this, new String[]{Manifest
                                        .permission.BODY_SENSORS}, 16);
                            } else {
                                intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                // The settings screen is started in a new task.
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
        // handler is only created when the prompt was scheduled, so it is null otherwise. Removing
        // the callback keeps the prompt from firing after the activity stops. It is not posted
        // again until onCreate runs again.
        if (handler != null) {
            handler.removeCallbacks(fitPromptTask);
        }
    }

    /**
     * Gets the fitness options user wants to access
     */
    public final FitnessOptions getFitOptions() {
        // Built once and cached. All three types go under the same key, NO_VALUE (0), so the map
        // ends with one entry: key 0 mapped to the list [step, calories, heart rate] in that
        // order.
        if (fitOptions == null) {
            SparseArray<List<DataType>> dataTypeMap = new SparseArray<>();
            DataType dataTypeStep = DataType.p;
            int accessType = NO_VALUE;
            l_2.e(
                    true,
                    "valid access types are FitnessOptions.ACCESS_READ or FitnessOptions.ACCESS_WRITE");
            List<DataType> dataTypes = dataTypeMap.get(accessType);
            if (dataTypes == null) {
                dataTypes = new ArrayList<>();
                dataTypeMap.put(accessType, dataTypes);
            }
            dataTypes.add(dataTypeStep);

            DataType dataTypeCalories = DataType.q;
            accessType = NO_VALUE;
            l_2.e(
                    true,
                    "valid access types are FitnessOptions.ACCESS_READ or FitnessOptions.ACCESS_WRITE");
            dataTypes = dataTypeMap.get(accessType);
            if (dataTypes == null) {
                dataTypes = new ArrayList<>();
                dataTypeMap.put(accessType, dataTypes);
            }
            dataTypes.add(dataTypeCalories);

            DataType dataTypeHeartRate = DataType.l;
            accessType = NO_VALUE;
            l_2.e(
                    true,
                    "valid access types are FitnessOptions.ACCESS_READ or FitnessOptions.ACCESS_WRITE");
            dataTypes = dataTypeMap.get(accessType);
            if (dataTypes == null) {
                dataTypes = new ArrayList<>();
                dataTypeMap.put(accessType, dataTypes);
            }
            dataTypes.add(dataTypeHeartRate);
            fitOptions = new FitnessOptions(dataTypeMap, null, null);
        }
        return fitOptions;
    }

    /**
     * Checks if the user granted fitness permissions
     */
    public final boolean hasFitPermissions() {
        FitnessOptions fitnessOptions = getFitOptions();
        GoogleSignInAccount account = d_2.h(this);
        l_2.n(fitnessOptions, "Please provide a non-null GoogleSignInOptionsExtension");
        // The scopes are computed before the account check. A null account makes the result false
        // no matter what they are.
        final Scope[] fitScopes = d_2.k(fitnessOptions.a());
        if (account == null) return false;
        HashSet<Scope> scopes = new HashSet<>();
        Collections.addAll(scopes, fitScopes);
        // The granted scopes are copied into a set before the containment check.
        Set<Scope> grantedScopes = new HashSet<>(account.j);
        // Every fit scope must be granted. One missing scope makes the user count as not
        // connected.
        return grantedScopes.containsAll(scopes);
    }

    /**
     * Starts the Google sign-in flow requesting the fitness scopes
     */
    public final void startFitSignIn() {
        FitnessOptions fitnessOptions = getFitOptions();
        GoogleSignInAccount account = d_2.h(this);
        l_2.n(this, "Please provide a non-null Activity");
        l_2.n(fitnessOptions, "Please provide a non-null GoogleSignInOptionsExtension");
        final Scope[] fitScopes = d_2.k(fitnessOptions.a());
        l_2.n(this, "Please provide a non-null Activity");
        l_2.n(fitScopes, "Please provide at least one scope");
        // Collect the scopes to request
        final HashSet<Scope> scopes = new HashSet<>();
        HashMap map = new HashMap();
        Account fitAccount;

        // fitScopes[0] is added separately, and the set drops it when addAll adds it again.
        if (fitScopes.length > 0) {
            scopes.add(fitScopes[0]);
            scopes.addAll(Arrays.asList(fitScopes));
        }
        // An account with an empty or missing name gives no account to the sign-in options.
        if (account != null && !TextUtils.isEmpty(account.d)) {
            String accountName = account.d;
            l_2.j(accountName);
            fitAccount = new Account(accountName, "com.google");
        } else {
            fitAccount = null;
        }

        // When scope m is present, scope l is removed, so the two are never requested together.
        if (scopes.contains(GoogleSignInOptions.m)) {
            Scope scope = GoogleSignInOptions.l;
            if (scopes.contains(scope)) {
                scopes.remove(scope);
            }
        }
        GoogleSignInOptions googleOps = new GoogleSignInOptions(
                3,
                new ArrayList(scopes),
                fitAccount,
                false,
                false,
                false,
                null,
                null,
                map);

        GoogleSignInClient googleSignInClient = new GoogleSignInClient(this, googleOps);
        Context context = googleSignInClient.a;
        Intent intent;
        // pick the sign-in intent that matches the available sign-in implementation
        switch (i_2.a[googleSignInClient.e() - 1]) {
            case 1: {
                GoogleSignInOptions options = googleSignInClient.c;
                h_2.a.a("getFallbackSignInIntent()");
                intent = h_2.a(context, options);
                intent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
                break;
            }
            case 2:
                intent = h_2.a(context, googleSignInClient.c);
                break;
            default: {
                GoogleSignInOptions options = googleSignInClient.c;
                h_2.a.a("getNoImplementationSignInIntent()");
                intent = h_2.a(context, options);
                intent.setAction("com.google.android.gms.auth.NO_IMPL");
                break;
            }
        }
        // The result comes back to onActivityResult under code 1.
        startActivityForResult(intent, 1);
    }

    //read fit data
    public final void readFitData() {
        if (!hasFitPermissions()) {
            startFitSignIn();
            return;
        }
        // The read window runs from the time held as startOfDay up to now.
        BaseDateTime startOfDay = new DateTime().withTimeAtStartOfDay();
        BaseDateTime endTime = new DateTime();
        final ArrayList<DataType> mManuallySpecifiedDataTypes = new ArrayList<>();
        final ArrayList<DataSource> mManuallySpecifiedDataSources = new ArrayList<>();
        final ArrayList<DataType> mAggregatedDataTypes = new ArrayList<>();
        final ArrayList<DataSource> mAggregatedDataSources = new ArrayList<>();
        final ArrayList<Long> mAggregatedDataDurations = new ArrayList<>();
        final ArrayList<Long> mAggregatedDataDurations2 = new ArrayList<>();
        final ArrayList<b_2> mFilters = new ArrayList<>();
        final ArrayList<Integer> mFilterModes = new ArrayList<>();

        // Heart rate is only requested while BODY_SENSORS is granted. Without it the request holds
        // calories and steps only.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.BODY_SENSORS)
                == PackageManager.PERMISSION_GRANTED) {
            DataType dataTypeHeartRate = DataType.l;
            l_2.n(dataTypeHeartRate, "Attempting to use a null data type");
            l_2.p(!mAggregatedDataTypes.contains(dataTypeHeartRate),
                    "Cannot add the same data type as aggregated and detailed");
            if (!mManuallySpecifiedDataTypes.contains(dataTypeHeartRate)) {
                mManuallySpecifiedDataTypes.add(dataTypeHeartRate);
            }
        }
        DataType dataTypeCalories = DataType.q;
        l_2.n(dataTypeCalories, "Attempting to use a null data type");
        l_2.p(!mAggregatedDataTypes.contains(dataTypeCalories),
                "Cannot add the same data type as aggregated and detailed");
        if (!mManuallySpecifiedDataTypes.contains(dataTypeCalories)) {
            mManuallySpecifiedDataTypes.add(dataTypeCalories);
        }
        DataType dataTypeStep = DataType.p;
        l_2.n(dataTypeStep, "Attempting to use a null data type");
        l_2.p(!mAggregatedDataTypes.contains(dataTypeStep),
                "Cannot add the same data type as aggregated and detailed");
        if (!mManuallySpecifiedDataTypes.contains(dataTypeStep)) {
            mManuallySpecifiedDataTypes.add(dataTypeStep);
        }
        // Converting milliseconds to milliseconds leaves both values unchanged.
        long startTimeMillis = startOfDay.getMillis();
        long endTimeMillis = endTime.getMillis();
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        startTimeMillis = timeUnit.toMillis(startTimeMillis);
        endTimeMillis = timeUnit.toMillis(endTimeMillis);

        l_2.p(!mManuallySpecifiedDataSources.isEmpty() || !mManuallySpecifiedDataTypes.isEmpty()
                        || !mAggregatedDataSources.isEmpty() || !mAggregatedDataTypes.isEmpty(),
                "Must add at least one data source (aggregated or detailed)");
        // The window must have a start above 0 and an end strictly after it. If start and end are
        // the same instant, say both 1000, the end check fails.
        l_2.q(
                startTimeMillis > 0L,
                "Invalid start time: %s",
                startTimeMillis);
        l_2.q(
                endTimeMillis > 0L && endTimeMillis > startTimeMillis,
                "Invalid end time: %s",
                endTimeMillis);

        // No aggregated types or sources are ever added above, so this is always true here. The
        // check below passes and the branch after it never runs.
        final boolean noAggregation = mAggregatedDataSources.isEmpty() && mAggregatedDataTypes.isEmpty();

        l_2.p(noAggregation,
                "Must specify a valid bucketing strategy while requesting aggregation");
        if (!noAggregation) {
            l_2.p(
                    false,
                    "Must specify a valid bucketing strategy while requesting aggregation");
        }
        DataReadRequest readRequest = new DataReadRequest(
                mManuallySpecifiedDataTypes,
                mManuallySpecifiedDataSources,
                startTimeMillis,
                endTimeMillis,
                mAggregatedDataTypes,
                mAggregatedDataSources,
                0,
                0L,
                null,
                0,
                false,
                false,
                null,
                mFilters,
                mFilterModes,
                mAggregatedDataDurations,
                mAggregatedDataDurations2);

        GoogleSignInAccount account = d_2.h(this);
        // The account is fetched again here. This throws NullPointerException if it is null at
        // this point.
        Objects.requireNonNull(account, "null reference");
        SparseArray<List<DataType>> mStringOptions = new SparseArray<>();
        // These options carry only the signed-in account, with an empty data type map.
        GoogleApiClient gac = new e.i.a.c.i.d_2(this, new FitnessOptions(mStringOptions, account, null)).g;
        BasePendingResult result = gac.h(new u0(gac, readRequest));
        DataReadResponse mResult = new DataReadResponse();
        final e0 resultConverter = new e0(mResult);
        final r.b_2 mResultFactory = r.a;
        final TaskCompletionSource<DataReadResponse> taskCompletionSource = new TaskCompletionSource<>();
        result.a(new d0(result, taskCompletionSource, resultConverter,
                mResultFactory));
        l0 task = taskCompletionSource.a;
        OnSuccessListener<DataReadResponse> mOnSuccessListener2 = new OnSuccessListener<DataReadResponse>() {
            @Override
            public void onSuccess(DataReadResponse dataReadResponse) {
                // Successful reads are published on the default EventBus wrapped in a
                // ResultHolder. Subscribers receive nothing else from this method.
                EventBus.getDefault().post(new ResultHolder(dataReadResponse));
            }
        };
        Objects.requireNonNull(task);
        Executor executor2 = m_2.a;
        task.addOnSuccessListener(executor2, mOnSuccessListener2);
        // A failed read posts no event, so subscribers get no signal that the read ended.
        task.addOnFailureListener(executor2, new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // failures are ignored
            }
        });
    }
}
