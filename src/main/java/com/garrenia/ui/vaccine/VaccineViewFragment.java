/*
 * Shows one user's vaccination records for a single vaccine type in a RecyclerView. The type comes
 * from the fragment arguments in onCreate; onViewCreated maps it to an action bar title, builds
 * the adapter, and then either reuses records already held by this instance or, when online, shows
 * a blocking dialog and enqueues a fetch job. Results come back over EventBus on the main thread
 * as a VaccinationRecordList or an ErrorHolder. Both handlers dismiss the dialog, and they only
 * receive events between onStart and onStop.
 */
package com.garrenia.ui.vaccine;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.app.AppCompatActivity;

import app.util.MiscUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garrenia.MyApplication;
import com.garrenia.model.VaccinatedUser;
import com.garrenia.model.VaccinationRecord;

import app.payload.ErrorHolder;
import app.payload.VaccinationRecordList;
import app.jobs.FetchVaccinationRecordsJob;
import app.ui.base.BaseActivity;
import app.common.UserSession;

import java.util.Collections;
import java.util.List;

import mm.com.hope.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class VaccineViewFragment extends Fragment {

    @BindView(R.id.list) public RecyclerView mList;
    public Unbinder unbinder;
    public VaccinationAdapter adapter;
    /**
     * Starts empty so the first view creation triggers a fetch; after a result arrives, a
     * recreated view on the same instance reuses these records instead of fetching again.
     */
    public List<VaccinationRecord> records = Collections.emptyList();
    public int vaccineType;

    public ProgressDialog progressDialog;


    /**
     * Indexed by the titleIdx chosen in onViewCreated, not by vaccineType directly, so the order
     * here must stay covid, flu, hb, hp.
     */
    public final int[] titleIds = {
            R.string.covid_vaccine_record,
            R.string.flu_vaccine_record,
            R.string.hb_vaccine_record,
            R.string.hp_vaccine_record
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // A missing key falls back to 1, which onViewCreated maps to the COVID title at index 0.
        vaccineType = args.getInt("vaccineType", 1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_vaccine_view, container, false);
    }

    @Override
    public void onDestroyView() {
        // unbinder is only assigned in onViewCreated; unbinding clears mList so the destroyed view
        // is not held by the fragment.
        if (unbinder != null) {
            unbinder.unbind();
        }

        super.onDestroyView();
    }

    /**
     * Sticky, so a result posted while the fragment is stopped is delivered when onStart registers
     * again; it relies on adapter having been created in onViewCreated, which runs before onStart.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VaccinationRecordList event) {

        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        records = event.records;
        adapter.records = event.records;
        adapter.notifyDataSetChanged();
        // Removing the sticky event stops it from being delivered again to this or a later
        // subscriber.
        EventBus.getDefault().removeStickyEvent(event);

    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here rather than in onCreate limits delivery to when the fragment is
        // started, after the adapter exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        unbinder = ButterKnife.bind(this, view);

        int titleIdx = 0;
        // vaccineType is not the title index: for example type 4 gives titleIdx 1, the flu title,
        // and type 2 gives 2. Types 0, 1 and any unlisted value all keep index 0.
        switch (vaccineType) {
            case 0:
                break;

            case 1: // COVID vaccine list
                titleIdx = 0;
                break;

            case 2:
                titleIdx = 2; //Hepa B
                break;

            case 3:
                titleIdx = 3; //HPV
                break;

            case 4:
                titleIdx = 1; //FLU vaccine
                break;

            default:
                break;
        }

        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(titleIds[titleIdx]);

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.dialog_please_wait));
        progressDialog.setIndeterminate(true);
        // Not cancelable, so the user waits until a record list or error event dismisses it.
        progressDialog.setCancelable(false);

        VaccinatedUser user = UserSession.getVaccinatedUser(getActivity());
        adapter = new VaccinationAdapter(getActivity(), user, vaccineType);

        mList.setAdapter(adapter);
        mList.setLayoutManager(new LinearLayoutManager(getActivity()));

        // An empty list, including one returned empty by a fetch, causes a new fetch on the next
        // view creation.
        if (records.isEmpty()) {
            if (MiscUtils.isNetworkConnected(getActivity())) {
                progressDialog.show();
                MyApplication.enqueueJob(new FetchVaccinationRecordsJob((BaseActivity) getActivity(), user.getVaccinatedUserId(), vaccineType));
            } else {
                // Offline: no dialog and no job, so the list stays empty until the view is created
                // again.
                MiscUtils.showInternetRequiredSnackbar(getView());
            }
        } else {
            adapter.records = records;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Not sticky, so an error posted while the fragment is stopped never reaches this handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ErrorHolder event) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        // The dialog is dismissed for every error, but a toast appears only when there is a
        // non-empty message.
        if (!TextUtils.isEmpty(event.error.getErrorMessage())) {
            Toast.makeText(getContext(), event.error.getErrorMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
