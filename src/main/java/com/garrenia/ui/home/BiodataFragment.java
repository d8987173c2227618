/*
 * Shows one patient's biodata in a list and cross-fades between a progress container and the list
 * as data arrives. Once the view exists, it binds the views, installs the adapter and enqueues a
 * patient fetch and a profile fetch. Results come back as EventBus events, received only between
 * onStart and onStop. A PatientCount matching targetId fills the adapter and reveals the list,
 * while a PatientBiodataUpdatedEvent hides the list and fetches again. For role 4 no view is
 * built, so the list code never runs.
 */
package com.garrenia.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.MiscUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garrenia.MyApplication;
import com.garrenia.model.VaccineType;
import com.garrenia.ui.biodata.EditBiodataActivity;
import com.garrenia.ui.customer.CustomerChatActivity;

import app.common.UserSession;
import app.jobs.FetchProfileTask;
import app.jobs.PatientFetchJob;
import app.payload.PatientCount;
import app.payload.PatientBiodataUpdatedEvent;
import app.payload.SequenceNumber;
import app.payload.VaccineTypeList;
import app.ui.base.BaseActivity;
import app.ui.home.items.BiodataTapListener;
import app.ui.DividerItemDecoration;

import java.util.Collections;
import java.util.List;

import mm.com.hope.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BiodataFragment extends Fragment {

  @BindView(android.R.id.list) public RecyclerView mList;
  @BindView(R.id.listContainer) public LinearLayout mListContainer;
  @BindView(R.id.progressContainer) public LinearLayout mProgressContainer;

  public BiodataAdapter adapter;
  public Unbinder unbinder;
  public List<VaccineType> vaccines = Collections.emptyList();
  /**
   * -1 means no "target_id" argument was given, and the event handlers then accept a patient for
   * any user.
   */
  public long targetId = -1;

  /**
   * View type the divider decoration skips.
   */
  public static final int DEFAULT_FLAG = 0;


  /**
   * Passes targetId and this fragment's hashCode to the job. With targetId at -1, only role 3
   * triggers a fetch.
   */
  public final void requestBiodata() {
    // Biodata is fetched for role 3 or when a target user was given
    if (UserSession.getCurrentUser(getContext()).getRole() == 3 || targetId > 0) {
      MyApplication.enqueueJob(new PatientFetchJob((BaseActivity) getActivity(), targetId, hashCode()));
    }
  }

  /**
   * Callers pass true once patient data has arrived and false while a refetch is pending. animate
   * is false when hiding for a refetch.
   */
  public final void toggleContainers(boolean hasData, boolean animate) {
    MiscUtils.crossFadeViews(mListContainer, mProgressContainer, hasData, animate);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Clears any PatientCount left from an earlier screen, so registering in onStart does not
    // redeliver a stale patient.
    EventBus.getDefault().removeStickyEvent(PatientCount.class);

    if(getArguments() != null) {
      targetId = getArguments().getLong("target_id", -1);
    }
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    // Role 2 gets the customer menu; every other role gets the biodata menu.
    if(UserSession.getCurrentUser(getContext()).getRole() == 2) {
      inflater.inflate(R.menu.menu_customer, menu);
    } else {
      inflater.inflate(R.menu.menu_biodata, menu);
    }
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.action_view_doctor) {
      Activity activity = getActivity();
      Intent intent = new Intent(activity, CustomerChatActivity.class);
      // The chat screen receives targetId, which is -1 when no target user was given.
      intent.putExtra("userId", targetId);
      activity.startActivity(intent);
      return true;
    }
    else if (item.getItemId() == R.id.action_edit) {
      // Edit does nothing until a PatientCount has filled the adapter, but the item is still
      // reported as handled.
      if (adapter.patient != null) {
        int originRole = UserSession.getCurrentUser(getContext()).getRole();
        FragmentActivity activity = getActivity();
        View view = getView();
        Intent intent = new Intent(activity, EditBiodataActivity.class);
        intent.putExtra("patient", adapter.patient.toJson());
        // The flag is true only when the current user has role 2.
        intent.putExtra("doctoraccess", originRole == 2);
        // Animate the edit screen out of this fragment's view bounds
        Bundle options = ActivityOptionsCompat.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight()).toBundle();
        ContextCompat.startActivity(activity, intent, options);
      }
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Returning null means onViewCreated is not called, so the adapter and bindings stay unset for
    // role 4.
    if(UserSession.getCurrentUser(getContext()).getRole() == 4) return null;
    return
        inflater.inflate(R.layout.fragment_biodata, container, false);
  }

  @Override
  public void onDestroyView() {
    if (unbinder != null) {
      unbinder.unbind();
    }
    super.onDestroyView();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Bound before the role check so onDestroyView always has an unbinder to release when a view
    // was created.
    unbinder = ButterKnife.bind(this, view);

    if(UserSession.getCurrentUser(getContext()).getRole() == 4) return;

    adapter = new BiodataAdapter(new BiodataTapListener(this));
    mList.setAdapter(adapter);
    mList.setLayoutManager(new LinearLayoutManager(getActivity()));

    // Insets dividers by 70dp on the left only.
    Rect bounds = new Rect(MiscUtils.dpToPx(getActivity(), 70f), 0, 0, 0);
    DividerItemDecoration dividerItemDecoration =
        new DividerItemDecoration(getActivity(), 1, bounds);
    dividerItemDecoration.skipViewType = DEFAULT_FLAG;
    mList.addItemDecoration(dividerItemDecoration);

    // The fetch starts only after the adapter exists, because its results are written into the
    // adapter.
    requestBiodata();

    MyApplication.enqueueJob(new FetchProfileTask((BaseActivity) getActivity()));

    setHasOptionsMenu(true);
  }

  @Override public void onStart() {
    super.onStart();
    // Any sticky PatientCount, VaccineTypeList or PatientBiodataUpdatedEvent already posted is
    // delivered right after this call.
    EventBus.getDefault().register(this);
  }

  @Override public void onStop() {
    EventBus.getDefault().unregister(this);
    super.onStop();
  }

  /**
   * Removing the sticky event makes each patient result apply once. For example, with targetId 42,
   * a patient with user id 7 is ignored, and with targetId -1 it is shown. The fade animates only
   * while the fragment is visible to the user.
   */
  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN) public void onEventMainThread(PatientCount event) {
    EventBus.getDefault().removeStickyEvent(event);
    if (targetId < 0 || targetId == event.patient.getUserId()) {
      adapter.patient = event.patient;
      adapter.notifyDataSetChanged();
      toggleContainers(true, getUserVisibleHint());
    }
  }

  /**
   * Reveals the list without changing its data when the value matches targetId, or always when no
   * target is set.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onEventMainThread(SequenceNumber event) {
    if (targetId < 0 || targetId == event.value) {
      toggleContainers(true, getUserVisibleHint());
    }
  }

  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN) public void onEventMainThread(
      VaccineTypeList event) {
    // Stored even before the adapter exists. The sticky event is never removed, so each
    // registration pushes the latest list again.
    vaccines = event.vaccineTypes;
    if (adapter == null) return;
    adapter.vaccines = vaccines;
    adapter.notifyDataSetChanged();
  }

  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN) public void onEventMainThread(PatientBiodataUpdatedEvent event) {
    // Hides the list first so the stale biodata is not visible while the new fetch runs. The event
    // is then consumed so it does not repeat on the next onStart.
    toggleContainers(false, false);
    requestBiodata();
    EventBus.getDefault().removeStickyEvent(event);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Role 4 has no adapter. For other roles only the first row is redrawn, and any failure is
    // printed rather than thrown.
    if(UserSession.getCurrentUser(getContext()).getRole() != 4) {
      try {
        adapter.notifyItemChanged(0);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
}
