/*
 * Shows a grid of doctors for one category and group, loaded 15 at a time through
 * FetchDoctorListJob. Results arrive as DoctorPage events. Each request carries teamId and each
 * event is matched against it, so only this instance acts on its results. Submitting a search
 * reloads from row 0 with the trimmed query. Clearing the search text restores the first page
 * received. Scrolling to the end asks for more, skipping the rows already shown. EventBus
 * registration runs from onStart to onStop.
 */
package com.garrenia.ui.home;

import app.util.MiscUtils;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import app.common.OnItemTapListener;
import app.jobs.FetchDoctorListJob;
import app.payload.DoctorPage;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norrolor.widget.EmptyRecyclerView;
import com.garrenia.MyApplication;
import com.garrenia.model.Doctor;
import com.garrenia.ui.profile.DoctorProfileActivity;

import app.ui.EndlessScrollListener;
import app.ui.base.BaseActivity;

import mm.com.hope.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

public class DoctorListFragment extends Fragment implements SearchView.OnQueryTextListener{
 @BindView(android.R.id.list)
 public EmptyRecyclerView mList;
 @BindView(R.id.progressContainer)
 public LinearLayout mProgressContainer;
 @BindView(R.id.listContainer)
 public View mListContainer;
 @BindView(android.R.id.empty)
 public TextView mEmpty;
 @BindView(R.id.load_more)
 public View mLoadMore;
 @BindView(R.id.searchview)
 public SearchView mSearchView;

 public Unbinder unbinder;
 // Tags this fragment's requests so that results meant for other instances are ignored.
 public int teamId = hashCode();
 public TeamAdapter adapter;
 /**
  * Stays -1 until arguments are read; onQueryTextSubmit ignores searches while it is negative.
  */
 public long categoryId = -1;
 public long groupId = -1;
 public String query;
 public DoctorScrollListener scrollListener;
 /**
  * Holds the first non-null page received, which is used to restore the list when the search text
  * is cleared.
  */
 public List<Doctor> doctors;

 public final void loadDoctors(long category, long group, int skip) {
 MyApplication.enqueueJob(new FetchDoctorListJob((BaseActivity) getActivity(), category, group, 15, skip, query, teamId));
 }

 @Override
 public boolean onQueryTextChange(String query) {
 // Only an emptied search box acts here; other text waits for submit. Returning false leaves the
 // SearchView's default handling in place.
 if (query.length() == 0) {
 this.query = null;
 this.adapter.doctors.clear();
 if (this.doctors != null) {
 this.adapter.doctors.addAll(this.doctors);
 }
 }
 return false;
 }

 @Override
 public boolean onQueryTextSubmit(String query) {
 if (this.categoryId < 0) {
 return true;
 }
 // The search restarts from skip 0 with the trimmed query, and loadDoctors passes that query to
 // the job.
 this.query = query.trim();
 mSearchView.clearFocus();
 loadDoctors(categoryId, groupId, 0);
 return true;
 }

 @Override
 public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
 return inflater.inflate(R.layout.fragment_team, container, false);
 }

 @Override
 public void onDestroyView() {
 this.unbinder.unbind();
 super.onDestroyView();
 }

 @Subscribe(threadMode = ThreadMode.MAIN)
 public void onEventMainThread(DoctorPage event) {
 // The event's pageSize field is compared with teamId, and any mismatch is dropped.
 if (event.pageSize != teamId)
 return;
 // Reset if this is the first page.
 if (event.pageIndex == 0) {
 this.adapter.doctors.clear();
 }
 // For example, 15 doctors set the flag to true; 8 doctors, or a null list, set it to false.
 this.scrollListener.hasMorePages = (event.doctors != null && event.doctors.size() >= 15);
 this.scrollListener.loading = false;
 mLoadMore.setVisibility(View.GONE);
 if (event.doctors != null)
 this.adapter.doctors.addAll(event.doctors);
 if (event.doctors == null)
 mEmpty.setText(getContext().getString(R.string.no_doctor_found));
 else {
 // The first non-null page is cached only once, so later pages and search results do not replace
 // it.
 if (this.doctors == null)
 this.doctors = event.doctors;
 }

 boolean animate = getUserVisibleHint();
 MiscUtils.crossFadeViews(mListContainer, mProgressContainer, true, animate);
 }

 @Override
 public void onResume() {
 super.onResume();
 mSearchView.clearFocus();
 }

 @Override
 public void onStart() {
 super.onStart();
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
 mSearchView.setOnQueryTextListener(this);

 int w = getResources().getDimensionPixelSize(R.dimen.min_team_card_width);
 int m = getResources().getDisplayMetrics().widthPixels;
 // Column count is screen width divided by the minimum card width, never below 2. For example,
 // 1080/300 gives 3 columns, and 500/300 gives 1, which is raised to 2.
 int columns = Math.max(2, m / w);

 GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), columns);
 mList.setLayoutManager(layoutManager);

 adapter = new TeamAdapter();
 mList.setAdapter(adapter);

 mEmpty.setText(getResources().getString(R.string.no_doctor_found));
 mList.setEmptyView(mEmpty);

 adapter.listener = new OnItemTapListener() {
 @Override
 public void onItemTap(View view, int position) {
 Doctor course = adapter.doctors.get(position);
 DoctorProfileActivity.launchWithTransition(getActivity(), view, course);
 }
 };

 adapter.notifyDataSetChanged();
 this.scrollListener = new DoctorScrollListener(layoutManager);
 mList.addOnScrollListener(this.scrollListener);

 // Without arguments no load starts and categoryId stays -1. With arguments, missing keys read as
 // 0.
 if (getArguments() != null) {
 this.categoryId = getArguments().getLong("category", 0);
 this.groupId = getArguments().getLong("group", 0);
 loadDoctors(categoryId, groupId, 0);
 }
 }

 public class DoctorScrollListener extends EndlessScrollListener {
 public DoctorScrollListener(GridLayoutManager manager) {
 super(manager);
 }

 @Override
 public void onLoadMore() {
 mLoadMore.setVisibility(View.VISIBLE);
 if (getArguments() != null) {
 long category = getArguments().getLong("category", 0);
 // Category is read again from the arguments, group comes from the field, and skip is the current
 // row count; after 30 doctors the next request skips 30.
 loadDoctors(category, DoctorListFragment.this.groupId, adapter.doctors.size());
 }
 }
 }
}
