package com.garrenia.ui.home;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.databinding.ListFragmentBinding;
import app.payload.ErrorHolder;
import app.ui.base.BaseActivity;
import app.ui.home.items.TitleItem;

import b.l.d_2;
import app.util.a_2;

import e.t.a.c_2;
import e.t.a.i_2;

import mm.com.hope.R;

public class AppointmentListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    public static final int NO_FLAGS = 0;

    public i_2 headerAdapter;
    public i_2 listAdapter;
    public c_2 refreshAdapter;

    public ListFragmentBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = (ListFragmentBinding) d_2.e(this, R.layout.activity_appointment_list);
        getSupportActionBar().t(getString(R.string.appointment));
        getSupportActionBar().m(true);
        getSupportActionBar().t(getResources().getString(R.string.appointment));

        refreshAdapter = new c_2<>();
        listAdapter = new i_2();
        headerAdapter = new i_2();

        refreshAdapter.b(headerAdapter);
        refreshAdapter.b(listAdapter);

        TitleItem titleItem = new TitleItem();
        listAdapter.p(titleItem);

        binding.recyclerView.setAdapter(refreshAdapter);
        loadAppointments();

        binding.swipeRefreshLayout.setOnRefreshListener(this);
    }

    public final void loadAppointments(){
        // When a_2.p(this) is false, only a toast is shown and the views are left unchanged.
        if (a_2.p(this)) {
            a_2.D(binding.containerLayout, binding.emptyLayout, true, true);
        }else{
            Toast.makeText(this, R.string.connectionError, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRefresh() {
        loadAppointments();
        // Pull-to-refresh stays disabled until an ErrorHolder event turns it back on in the
        // handler below.
        binding.swipeRefreshLayout.setEnabled(false);
    }

    @Override
    public void onEventMainThread(ErrorHolder holder) {
        super.onEventMainThread(holder);
        // Stops the spinner and allows another pull after an error.
        binding.swipeRefreshLayout.setRefreshing(false);
        binding.swipeRefreshLayout.setEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        // Home closes the activity, and super is still called for every item.
        return super.onOptionsItemSelected(item);
    }

}
