/*
 * Shows a paged list of scanned customers and opens a customer's biodata screen from either a list
 * tap or a QR scan. Pages of 15 rows are requested through MyApplication.enqueueJob, and the
 * results come back as EventBus events on the main thread. The fragment shares loading state with
 * its CustomerScrollListener through the enabled, loading and hasMorePages flags. A
 * pull-to-refresh starts again at row 0, and reaching the end of the list asks for the next page.
 * A scan result triggers a user-id lookup behind a progress dialog, and a TimestampCarrier event
 * then opens BiodataActivity.
 */
package com.garrenia.ui.home;

import app.util.MiscUtils;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.common.OnItemTapListener;
import app.jobs.FetchScannedListJob;
import app.jobs.GetUserIdByMedicalIdJob;
import app.payload.CustomerList;
import app.payload.ScannedListFailedEvent;
import app.payload.TimestampCarrier;
import app.payload.UserIdLookupFailedEvent;
import app.ui.DividerItemDecoration;
import app.ui.EndlessScrollListener;
import app.ui.base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norrolor.widget.EmptyRecyclerView;
import com.garrenia.MyApplication;
import com.garrenia.model.Customer;
import com.garrenia.ui.biodata.BiodataActivity;

import mm.com.hope.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CustomerFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
 @BindView(android.R.id.empty)
 public TextView mEmpty;
 @BindView(R.id.listContainer)
 public View mListContainer;
 @BindView(R.id.progressContainer)
 public LinearLayout mProgressContainer;
 @BindView(android.R.id.list)
 public EmptyRecyclerView mList;
 @BindView(R.id.load_more)
 public View mLoadMore;
 @BindView(R.id.swipe_refresh_layout)
 public SwipeRefreshLayout mSwipeRefreshLayout;
 /**
  * Set in onViewCreated and released in onDestroyView; the bound view fields are only usable
  * between those two calls.
  */
 public Unbinder unbinder;
 public CustomerAdapter adapter;
 public CustomerScrollListener scrollListener;
 /**
  * Stays null until the first scan result arrives.
  */
 public ProgressDialog progressDialog;

 @Override
 public void onRefresh() {
 // The listener's enabled flag stays off until a CustomerList or ScannedListFailedEvent handler
 // turns it back on.
 this . scrollListener .enabled = false ;
 loadCustomers(0);
 }

 public final void loadCustomers(int skip) {
 // The page size of 15 is the same threshold that onEventMainThread(CustomerList) uses to decide
 // whether more pages may follow. skip is the number of rows already held.
 MyApplication.enqueueJob (new FetchScannedListJob((BaseActivity) getActivity(), 15, skip));
 }

 @Override
 public void onActivityResult(int requestCode, int resultCode, Intent data) {
 super.onActivityResult(requestCode, resultCode, data);
 // 1000 is the request code the fab handler in CustomerFragment_ViewBinding uses to start
 // QRScanActivity. Other codes and cancelled scans are ignored.
 if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
 String scanningResult = data.getStringExtra("scan_result");
 MyApplication.enqueueJob (new GetUserIdByMedicalIdJob((BaseActivity) getActivity(), scanningResult));
 // The dialog can be cancelled. It is dismissed by the TimestampCarrier and
 // UserIdLookupFailedEvent handlers, or in onStop.
 progressDialog = ProgressDialog.show(getContext(), "", "Loading...", true, true);
 }
 }

 @Override
 public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
 return inflater.inflate(R.layout.fragment_customer, container, false);
 }

 @Override
 public void onDestroyView() {
 // onStop, which unregisters from EventBus, runs before onDestroyView. So no event handler touches
 // these fields after unbinding sets them to null.
 unbinder.unbind();
 super.onDestroyView();
 }

 @Subscribe(threadMode = ThreadMode.MAIN)
 public void onEventMainThread(CustomerList po) {
 // Only a pull-to-refresh response clears the list before adding to it. The first load and
 // load-more pages are added straight away.
 if (mSwipeRefreshLayout.isRefreshing()) {
 adapter.customers.clear();
 }
 adapter.customers.addAll(po.customers);
 mSwipeRefreshLayout.setRefreshing(false);
 mSwipeRefreshLayout.setEnabled(true);
 scrollListener.enabled = true;
 // For example, 15 rows sets the flag to true, so scrolling asks for another page; 9 rows sets it
 // to false and stops further requests.
 scrollListener.hasMorePages = po.customers.size() >= 15;
 scrollListener.loading = false;
 mLoadMore.setVisibility(View.GONE);
 // The user-visible hint is passed as the animate flag, so the cross-fade is only animated when
 // the fragment is flagged visible.
 boolean animate = getUserVisibleHint();
 MiscUtils.crossFadeViews(mListContainer, mProgressContainer, true, animate);
 }

 @Override
 public void onStart() {
 super.onStart();
 // Registration lasts only from onStart to onStop, so results that arrive while the fragment is
 // stopped are not delivered here.
 EventBus.getDefault().register(this);
 }

 @Override
 public void onStop() {
 EventBus.getDefault().unregister(this);
 if (progressDialog != null)
 {
 progressDialog.dismiss();
 }
 super.onStop();
 }

 @Override
 public void onViewCreated(View view, Bundle savedInstanceState) {
 super.onViewCreated(view, savedInstanceState);

 // Binding has to happen first, because every later step in this method uses the bound views.
 unbinder = ButterKnife.bind(this, view);

 adapter = new CustomerAdapter();
 mList.setAdapter(adapter);

 LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
 mList.setLayoutManager(layoutManager);

 mEmpty.setText("Unable to get our Team.");
 mList.setEmptyView(mEmpty);

 adapter.clickListener = new OnItemTapListener() {
 @Override
 public void onItemTap(View view, int position) {
 // The tap position indexes adapter.customers directly, so that list must match what the adapter
 // is showing.
 Customer customer = adapter.customers.get(position);

 BiodataActivity.start(getActivity(), customer.getUserId());
 }
 };

 adapter.notifyDataSetChanged();
 scrollListener = new CustomerScrollListener(layoutManager);
 mList.addOnScrollListener(scrollListener);

 // This replaces the text set earlier, so this is the message the empty view shows.
 mEmpty.setText("Start by scanning Customer's QR CODE");

 int spacing = MiscUtils.dpToPx(getContext(), 16);
 // Only a 16dp left inset is given to the divider decoration.
 Rect relativePadding = new Rect(spacing, 0, 0, 0);
 DividerItemDecoration the = new DividerItemDecoration(getContext(),
 1, relativePadding);
 mList.addItemDecoration(the);

 mSwipeRefreshLayout.setOnRefreshListener(this);
 mSwipeRefreshLayout.setColorSchemeResources(R.color.color_accent,
 R.color.package_adhoc,
 R.color.package_select);

 // This is the first load. No refresh is in progress, so the response is appended to the empty
 // list.
 loadCustomers(0);
 }

 @Subscribe(threadMode = ThreadMode.MAIN)
 public void onEventMainThread(ScannedListFailedEvent ev) {
 // Resets the same UI state as a successful load, but leaves the list and hasMorePages unchanged.
 mSwipeRefreshLayout.setRefreshing(false);
 mSwipeRefreshLayout.setEnabled(true);
 scrollListener.enabled = true;
 scrollListener.loading = false;
 mLoadMore.setVisibility(View.GONE);

 boolean animate = getUserVisibleHint();
 MiscUtils.crossFadeViews(mListContainer, mProgressContainer, true, animate);
 }

 @Subscribe(threadMode = ThreadMode.MAIN)
 public void onEventMainThread(TimestampCarrier po) {
 if (progressDialog != null) {
 progressDialog.dismiss();
 }
 // po.timestamp goes into the same argument that the list tap fills with customer.getUserId().
 BiodataActivity.start(getActivity(), po.timestamp);
 }

 @Subscribe(threadMode = ThreadMode.MAIN)
 public void onEventMainThread(UserIdLookupFailedEvent event) {
 if (progressDialog != null) {
 progressDialog.dismiss();
 }
 }

 public class CustomerScrollListener extends EndlessScrollListener {
 public CustomerScrollListener(LinearLayoutManager manager) {
 super(manager);
 }

 @Override
 public void onLoadMore() {
 mLoadMore.setVisibility(View.VISIBLE);
 // Swipe refresh is turned off while a page loads, so a refresh cannot clear the list mid-load.
 // Either result handler turns it back on.
 mSwipeRefreshLayout.setEnabled(false);
 // The next request starts at adapter.customers.size() rows skipped.
 loadCustomers(adapter.customers.size());
 }
 }
}
