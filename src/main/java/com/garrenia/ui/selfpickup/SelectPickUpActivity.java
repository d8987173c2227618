/*
 * Lists pickup outlets near a location the user has already chosen, for one prescription, and
 * passes the tapped outlet on to a confirmation screen. onCreate reads the prescription id, a
 * flag, the picked location and a file URL from the intent extras, then shows the progress
 * container. It then enqueues a background job that fetches outlets by the location's coordinates.
 * Answers come back on the main thread through event-bus handlers: an OutletGroup fills the
 * adapter when its name matches the prescription id, and an ErrorHolder reveals the list and may
 * raise a dialog.
 */
package com.garrenia.ui.selfpickup;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.payload.ErrorHolder;
import app.payload.OutletGroup;
import app.jobs.FetchOutletsByLocationJob;
import app.ui.base.BaseActivity;
import app.selfpickup.OutletAdapter;
import app.selfpickup.PickupMapActivity;
import app.util.MiscUtils;

import com.norrolor.widget.EmptyRecyclerView;
import com.google.android.gms.maps.model.LatLng;
import com.garrenia.MyApplication;
import com.garrenia.model.Outlet;
import com.garrenia.model.PickedLocation;

import mm.com.hope.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectPickUpActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    public String prescriptionId;
    public PickedLocation pickedLocation;
    public boolean isPilcube = false;
    public String fileUrl;
    public LinearLayout listContainer, progressContainer;
    public EmptyRecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    public TextView emptyView;
    public OutletAdapter adapter;

    /**
     * The shown flag picks which of the list container and progress container the cross-fade
     * brings forward; onCreate passes false while outlets load, and both event handlers pass true.
     */
    public final void setListVisibility(boolean shown, boolean animate) {
        MiscUtils.crossFadeViews(listContainer, progressContainer, shown, animate);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_select_pick_up);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.select_pickup_location));

        recyclerView = (EmptyRecyclerView) findViewById(android.R.id.list);
        emptyView = (TextView) findViewById(android.R.id.empty);
        progressContainer = (LinearLayout) findViewById(R.id.progressContainer);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        listContainer = (LinearLayout) findViewById(R.id.listContainer);

        // adapterListener is a field initializer, so it already holds its listener object when
        // onCreate runs and can be handed to the adapter here.
        adapter = new OutletAdapter();
        adapter.listener = adapterListener;
        adapter.notifyDataSetChanged();

        recyclerView.setAdapter(adapter);

        swipeRefresh.setOnRefreshListener(this);
        // The progress container stays in front until an OutletGroup or ErrorHolder event arrives.
        setListVisibility(false, true);

        // Without extras, prescriptionId, pickedLocation and fileUrl keep their null defaults and
        // isPilcube stays false.
        if (getIntent().getExtras() != null) {
            prescriptionId = getIntent().getExtras().getString("PrescriptionID");
            isPilcube = getIntent().getExtras().getBoolean("is_pilcube");
            // The picked location arrives as a JSON string under the key that PickupMapActivity
            // defines, and is parsed back into a PickedLocation here.
            pickedLocation = PickedLocation.fromJson(getIntent().getExtras().getString(PickupMapActivity.pickedLocationKey));
            fileUrl = getIntent().getExtras().getString("file_url");
        }
        // The job carries the prescription id along with the coordinates; the OutletGroup handler
        // later matches on that id to accept only its own answer.
        MyApplication.enqueueJob(new FetchOutletsByLocationJob(prescriptionId,
                new LatLng(pickedLocation.getLatitude(), pickedLocation.getLongitude())));
    }

    /**
     * Any ErrorHolder with an error brings the list back so the spinner does not stay up. A dialog
     * appears only when the error has a message, and its one button has a null listener, so
     * pressing it just dismisses the dialog.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ErrorHolder holder) {
        if (holder.error != null) {
            setListVisibility(true, true);
            if (holder.error.getErrorMessage() != null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getString(R.string.error));
                builder.setMessage(holder.error.getErrorMessage());
                builder.setIcon(android.R.drawable.ic_dialog_alert);
                builder.setPositiveButton(getString(R.string.skin_screening_dialog_button), null);
                builder.show();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            MiscUtils.hideKeyboard(listContainer);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Handles the outlet fetch result. During a pull-to-refresh, both the shown items and allItems
     * are cleared first, so the new group replaces the old rows instead of adding to them. A group
     * whose name differs from prescriptionId changes only visibility and the refresh state. A
     * matching group with no outlets shows the empty view instead of rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OutletGroup group) {
        setListVisibility(true, true);

        if (swipeRefresh.isRefreshing()) {
            adapter.items.clear();
            adapter.allItems.clear();
            adapter.notifyDataSetChanged();
            adapter.notifyDataSetChanged();
        }
        if (group.name.equals(prescriptionId)) {
            if (!group.outlets.isEmpty()) {
                adapter.items.addAll(group.outlets);
                adapter.allItems.addAll(group.outlets);
                adapter.notifyDataSetChanged();
                adapter.notifyDataSetChanged();
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
        }
        // This runs after every group, matching or not, so pull-to-refresh is switched off and its
        // indicator stopped from the first answer on.
        swipeRefresh.setEnabled(false);
        swipeRefresh.setRefreshing(false);
    }

    /**
     * A pull only stops the indicator; no new fetch is queued here.
     */
    @Override
    public void onRefresh() {
        swipeRefresh.setRefreshing(false);
    }

    /**
     * A tap does nothing unless a picked location was parsed. Otherwise the outlet travels on as
     * JSON, and the prescription id, file URL and flag pass through under the same keys that
     * SelfPickUpConfirmationActivity reads.
     */
    public OutletAdapter.OnOutletClickListener adapterListener = new OutletAdapter.OnOutletClickListener() {
        @Override
        public void onOutletClick(View v, Outlet outlet) {
            if (pickedLocation != null) {
                Intent intent = new Intent(SelectPickUpActivity.this, SelfPickUpConfirmationActivity.class);
                intent.putExtra("PrescriptionID", prescriptionId);
                intent.putExtra("file_url", fileUrl);
                intent.putExtra("outlet", outlet.toJson());
                intent.putExtra("is_pilcube", isPilcube);
                startActivity(intent);
            }
        }
    };
}
