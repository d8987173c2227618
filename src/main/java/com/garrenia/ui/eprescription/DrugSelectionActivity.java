/*
 * Lets the user pick a medication from a list fetched by a MedicationListJob, with a search box
 * that narrows the list. The job is tagged with requestId, and the matching MedicationList event
 * fills the adapter's two lists: allItems keeps the full set and items holds what is shown. Each
 * change to the search text rebuilds items from allItems.
 */
package com.garrenia.ui.eprescription;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.norrolor.widget.EmptyRecyclerView;
import com.garrenia.MyApplication;
import com.garrenia.model.Medication;

import app.payload.MedicationList;
import app.jobs.MedicationListJob;
import app.ui.base.BaseActivity;
import app.prescription.DrugAdapter;

import java.util.List;
import java.util.Locale;

import mm.com.hope.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * This activity is for the drug selection to be used in the eprescription
 */
public class DrugSelectionActivity extends BaseActivity implements SearchView.OnQueryTextListener {

    /**
     * allItems holds every loaded medication and items holds the filtered subset that is
     * displayed.
     */
    public DrugAdapter adapter;

    public EmptyRecyclerView medicationList;
    public TextView emptyView;
    public SearchView searchView;

    /**
     * Passed to the job and compared with the count of each MedicationList event, so lists fetched
     * for other screens are ignored.
     */
    public int requestId = this.hashCode();

    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_drug_selection);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.drug_selection));
        getToolbar().setNavigationIcon(R.drawable.ic_close);

        medicationList = findViewById(android.R.id.list);
        emptyView = findViewById(android.R.id.empty);
        LinearLayout progressContainer = findViewById(R.id.progressContainer);
        ProgressBar loadMore = findViewById(R.id.load_more);
        FrameLayout contentContainer = findViewById(R.id.content_Container);

        searchView = (SearchView) findViewById(R.id.search);

        adapter = new DrugAdapter();
        adapter.listener = itemListener;
        medicationList.setAdapter(adapter);

        // Expanding and then clearing focus shows the search field open without it taking focus.
        searchView.setActivated(true);
        searchView.setQueryHint("Type your keyword here");
        searchView.onActionViewExpanded();
        searchView.clearFocus();
        searchView.setOnQueryTextListener(this);

        //to call the medications list
        MyApplication.enqueueJob(new MedicationListJob(this, requestId, DEFAULT_VALUE));
    }

    /**
     * Created during construction, so it is ready when onCreate hands it to the adapter.
     */
    public DrugAdapter.DrugSelectionListener itemListener = new DrugListener(this);

    /**
     * A static class holds an explicit reference to the activity instead of an implicit
     * outer-class reference.
     */
    public static class DrugListener implements DrugAdapter.DrugSelectionListener {
        public final DrugSelectionActivity activity;

        public DrugListener(DrugSelectionActivity activity) {
            this.activity = activity;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MedicationList list) {
        // An empty result shows the empty view and leaves the adapter untouched.
        if (list.count == requestId) {
            //load medication list
            if (list.medications.isEmpty()) {
                //Show empty
                emptyView.setVisibility(View.VISIBLE);
            } else {
                List<Medication> medications = list.medications;
                // Results are appended to both lists, so a second matching event would add its
                // medications again.
                adapter.items.addAll(medications);
                adapter.allItems.addAll(medications);
                adapter.notifyDataSetChanged();
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Filtering already happens as the text changes, so submitting does nothing extra.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Show only the medications whose name contains the typed text
        String query = newText.toLowerCase(Locale.getDefault());
        adapter.items.clear();
        if (query.length() == 0) {
            adapter.items.addAll(adapter.allItems);
        } else {
            for (Medication medication : adapter.allItems) {
                if (medication.getMedicationName().toLowerCase(Locale.getDefault()).contains(query)) {
                    adapter.items.add(medication);
                }
            }
        }
        adapter.notifyDataSetChanged();
        return false;
    }
}
