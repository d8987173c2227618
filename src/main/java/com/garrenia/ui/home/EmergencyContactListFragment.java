/*
 * Lists facilities in a RecyclerView. onViewCreated binds the views, builds the list and adapter,
 * and enqueues GetFacilityListJob. Results come back through EventBus: a FacilityList replaces the
 * adapter's contents, and a FacilityListFailedEvent shows a toast. The fragment receives events
 * only between onStart and onStop.
 */
package com.garrenia.ui.home;

import app.util.MiscUtils;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garrenia.MyApplication;
import com.garrenia.model.Facility;

import app.payload.FacilityList;
import app.core.payload.FacilityListFailedEvent;
import app.jobs.GetFacilityListJob;
import app.ui.DividerItemDecoration;
import app.ui.base.BaseActivity;

import java.util.List;

import mm.com.hope.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class EmergencyContactListFragment extends Fragment {

  /**
   * Created in onViewCreated. onHandle(FacilityList) depends on it already existing.
   */
  public EmergencyContactAdapter adapter;

  @BindView(R.id.progressContainer) public LinearLayout mProgressContainer;
  @BindView(R.id.recycler_view) public RecyclerView recyclerView;

  /**
   * Forwards both flags to MiscUtils.crossFadeViews, which switches between the list and the
   * progress container.
   */
  public void showProgress(boolean onOff, boolean animate) {
    MiscUtils.crossFadeViews(recyclerView, mProgressContainer, onOff, animate);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.fragment_emergency_contact, container, false);
    return v;
  }

  @Override public void onDestroyView() {
    unbinder.unbind();
    super.onDestroyView();
  }

  public Unbinder unbinder;
  /**
   * Because the event is sticky, a FacilityList posted before registration is delivered as soon as
   * onStart registers. onStart runs after onViewCreated, so the adapter exists by then.
   */
  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void onHandle(FacilityList response) {
    showProgress(true, true);
    EmergencyContactAdapter adapter = this.adapter;
    List<Facility> facilities = response.facilities;
    // Clearing before addAll replaces the list, so a repeated delivery of the same sticky event
    // does not duplicate rows.
    adapter.facilities.clear();
    adapter.facilities.addAll(facilities);
    adapter.notifyDataSetChanged();
  }

  @Override
  public void onStart() {
    super.onStart();
    // Paired with the unregister in onStop, so events never reach a stopped fragment.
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
    // Binding must come first, because recyclerView is used directly below.
    unbinder = ButterKnife.bind(this, view);

    recyclerView.setItemAnimator(new DefaultItemAnimator());

    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

    recyclerView.setLayoutManager(layoutManager);
    Rect bounds = new Rect(0, 0, 0, 0);
    recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL, bounds));

    adapter = new EmergencyContactAdapter();
    recyclerView.setAdapter(adapter);

    adapter.notifyItemRangeChanged(0, adapter.getItemCount());
    showProgress(false, false);
    // The cast requires the hosting activity to be a BaseActivity. Otherwise it throws
    // ClassCastException.
    MyApplication.enqueueJob(new GetFacilityListJob((BaseActivity) getActivity()));
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onHandle(FacilityListFailedEvent e) {
    Toast.makeText(getContext(), "Failed to retrieve information from server. Please try again later", Toast.LENGTH_SHORT).show();
    showProgress(false, false);
  }
}
