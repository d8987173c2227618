/*
 * Shows a doctor's reviews in pages of 15. The doctor is taken from DataCache by the docId
 * argument, and the activity finishes when the id is negative or the doctor is not cached.
 * onViewCreated sets up the list and queues the first ReviewListJob; results and failures come
 * back as EventBus events on the main thread, received only while the fragment is started. The
 * scroll listener asks for the next page using the current item count as the offset, and each
 * reply clears its loading flag so another page can be requested.
 */
package com.garrenia.ui.review;

import app.util.MiscUtils;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.common.DataCache;
import app.payload.ReviewList;
import app.core.payload.ReviewListFailedEvent;
import app.jobs.ReviewListJob;
import app.ui.base.BaseActivity;
import app.ui.DividerItemDecoration;
import app.ui.EndlessScrollListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norrolor.widget.EmptyRecyclerView;
import com.garrenia.MyApplication;
import com.garrenia.model.Doctor;

import mm.com.hope.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReviewListFragment extends Fragment {

  @BindView(android.R.id.empty) public TextView mEmpty;
  @BindView(R.id.listContainer) public View mListContainer;
  @BindView(R.id.progressContainer) public LinearLayout mProgressContainer;
  @BindView(android.R.id.list) public EmptyRecyclerView mList;
  @BindView(R.id.load_more) public View mLoadMore;

  public LoadMoreScrollListener scrollListener;
  public ReviewListAdapter adapter;

  public Unbinder unbinder;

  public Doctor doctor;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    long docId = getArguments().getLong("docId", -1L);

    // The activity passes -1 when it got no id, so any negative value ends the screen.
    if (docId < 0) {
      getActivity().finish();
      // Returning leaves doctor null; onViewCreated then stops at its isFinishing check before
      // anything uses it.
      return;
    }

    doctor = DataCache.Holder.INSTANCE.getDoctor(docId);

    if (doctor == null) {
      getActivity().finish();
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_review_list, container, false);
  }

  @Override public void onDestroyView() {
    // unbinder stays null when onViewCreated returned early before binding.
    if (unbinder != null) unbinder.unbind();
    super.onDestroyView();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(ReviewList evt) {
    // A full page of 15 suggests more may follow, while a shorter page such as 9 marks the last
    // one and stops further loading.
    scrollListener.hasMorePages = evt.reviews.size() >= 15;
    // addAll merges the page into sorted order and drops reviews that match existing ones by
    // patient and date.
    adapter.reviewList.addAll(evt.reviews);

    //reminder: need to change loading to false
    scrollListener.loading = false;

    mLoadMore.setVisibility(View.GONE);
    // Animates the cross-fade only while the fragment is reported visible to the user.
    boolean animate = getUserVisibleHint();
    MiscUtils.crossFadeViews(mListContainer, mProgressContainer, true, animate);
    ReviewListActivity activity = (ReviewListActivity) getActivity();
    // The title becomes the reviews string followed by the cached count in parentheses, so a count
    // of 42 ends the title with (42).
    String countText = "" + doctor.getReviewCount();
    activity.actionbarToolbar.setTitle(activity.getResources().getString(R.string.reviews) + " (" + countText + ")");
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(ReviewListFailedEvent event) {
    // Failure also clears the loading flag, so a later scroll can try the same page again.
    scrollListener.loading = false;
    mLoadMore.setVisibility(View.GONE);
    boolean animate = getUserVisibleHint();
    MiscUtils.crossFadeViews(mListContainer, mProgressContainer, true, animate);
  }

  @Override
  public void onStart() {
    super.onStart();
    // Events posted while the fragment is stopped are not delivered to it.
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

    // Skips binding and the first request when onCreate has already finished the activity.
    if (getActivity().isFinishing()) return;

    unbinder = ButterKnife.bind(this, view);

    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
    mList.setLayoutManager(layoutManager);
    int dpGap = MiscUtils.dpToPx(getActivity(), 16f);
    // Insets dividers by 16dp on the left and right only.
    Rect paddingRect = new Rect(dpGap, 0, dpGap, 0);
    mList.addItemDecoration(new DividerItemDecoration(getContext(),
        1, paddingRect));
    adapter = new ReviewListAdapter();
    mList.setAdapter(adapter);

    mEmpty.setText(getResources().getString(R.string.no_reviews));
    // The empty view is shown while the adapter has no items.
    mList.setEmptyView(mEmpty);

    scrollListener = new LoadMoreScrollListener(layoutManager);
    mList.addOnScrollListener(scrollListener);

    requestReviews();
  }

  public final void requestReviews() {
    // Passes page size 15, the number already loaded as offset, and the doctor's user id; after 30
    // reviews the next job starts at 30, and the 15 must stay in step with the hasMorePages
    // threshold.
    MyApplication.enqueueJob(new ReviewListJob((BaseActivity) getActivity(), 15,
        adapter.reviewList.size(), doctor.getUserId()));
  }

  /**
   * Shows the load-more footer before each further page request; the fragment's event handlers
   * hide it again and reset the listener's flags.
   */
  public class LoadMoreScrollListener extends EndlessScrollListener {

    public LoadMoreScrollListener(LinearLayoutManager layoutManager) {
      super(layoutManager);
    }

    @Override public void onLoadMore() {
      mLoadMore.setVisibility(View.VISIBLE);

      requestReviews();
    }
  }
}
