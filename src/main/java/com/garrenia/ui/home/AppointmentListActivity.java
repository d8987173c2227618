/*
 * Shows the appointment screen: a GroupAdapter built from a header section and a list section,
 * under a pull-to-refresh layout. onCreate sets the content through data binding, enables up
 * navigation, builds the adapter, runs loadAppointments and then registers the refresh listener.
 * loadAppointments checks connectivity and either cross-fades the container and empty layout or
 * shows a connection-error toast. The shown code gives neither section any item except the list
 * section's TitleItem header.
 */
package com.garrenia.ui.home;

import app.util.MiscUtils;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.databinding.DataBindingUtil;

import app.databinding.ListFragmentBinding;
import app.payload.ErrorHolder;
import app.ui.base.BaseActivity;
import app.ui.home.items.TitleItem;

import com.xwray.groupie.GroupAdapter;
import com.xwray.groupie.Section;

import mm.com.hope.R;

public class AppointmentListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    public static final int NO_FLAGS = 0;

    public Section headerAdapter;
    public Section listAdapter;
    public GroupAdapter refreshAdapter;

    public ListFragmentBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = (ListFragmentBinding) DataBindingUtil.setContentView(this, R.layout.activity_appointment_list);
        getSupportActionBar().setTitle(getString(R.string.appointment));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.appointment));

        refreshAdapter = new GroupAdapter<>();
        listAdapter = new Section();
        headerAdapter = new Section();

        // The order of add sets the display order, so headerAdapter's items come before
        // listAdapter's.
        refreshAdapter.add(headerAdapter);
        refreshAdapter.add(listAdapter);

        TitleItem titleItem = new TitleItem();
        // TitleItem becomes the header of listAdapter and shows at the top of that section.
        listAdapter.setHeader(titleItem);

        binding.recyclerView.setAdapter(refreshAdapter);
        loadAppointments();

        // Registered after the first load, so that load never runs through onRefresh.
        binding.swipeRefreshLayout.setOnRefreshListener(this);
    }

    public final void loadAppointments(){
        // When MiscUtils.isNetworkConnected(this) is false, only a toast is shown and the views are left unchanged.
        if (MiscUtils.isNetworkConnected(this)) {
            MiscUtils.crossFadeViews(binding.container, binding.emptyLayout, true, true);
        }else{
            Toast.makeText(this, R.string.connectionError, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRefresh() {
        loadAppointments();
        // Loading finishes synchronously, so the spinner stops here and pull-to-refresh stays
        // available for the next pull.
        binding.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onEventMainThread(ErrorHolder holder) {
        super.onEventMainThread(holder);
        // After the base handling, the spinner stops and pull-to-refresh is re-enabled so the user
        // can retry.
        binding.swipeRefreshLayout.setRefreshing(false);
        binding.swipeRefreshLayout.setEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Up navigation just closes the activity; the result still comes from the superclass.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

}
