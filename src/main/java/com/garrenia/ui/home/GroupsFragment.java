/*
 * Shows a grid with two Groupie sections: group cards in groupsSection and doctor cards in
 * doctorsSection, each with a header. onViewCreated builds the grid and, if arguments are present,
 * enqueues a groups fetch and a first doctor fetch. Replies arrive on the main thread as GroupList
 * and DoctorPage events while the fragment sits between onStart and onStop. Doctor pages grow
 * through EndlessScrollListener. A submitted search clears the doctor cards and refetches with the
 * query. Clearing the search text restores the cached first page.
 */
package com.garrenia.ui.home;

import app.util.MiscUtils;
import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norrolor.widget.EmptyRecyclerView;
import com.garrenia.MyApplication;
import com.garrenia.model.Doctor;
import com.garrenia.model.Groups;
import com.garrenia.ui.profile.DoctorProfileActivity;
import com.garrenia.ui.skinscreening.UploadSkinImageActivity;

import app.payload.GroupList;
import app.payload.DoctorPage;
import app.payload.CategoryOpenEvent;
import app.jobs.FetchDoctorListJob;
import app.jobs.FetchGroupsJob;
import app.ui.base.BaseActivity;
import app.ui.home.items.GroupCardItem;
import app.ui.home.items.GroupHeaderItem;
import app.ui.home.items.EmptySectionItem;
import app.ui.home.items.DoctorCardItem;
import app.ui.home.items.EmptyListItem;
import app.common.UserSession;
import com.xwray.groupie.GroupAdapter;
import com.xwray.groupie.OnItemClickListener;
import com.xwray.groupie.Section;
import com.xwray.groupie.Item;

import java.util.ArrayList;
import java.util.List;

import mm.com.hope.R;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class GroupsFragment extends Fragment
    implements SearchView.OnQueryTextListener {
	public Section groupsSection;
	public Section doctorsSection;

	/**
	 * Holds the first non-empty doctor page only. onQueryTextChange uses it to restore the list
	 * after a search, so pages loaded later are not restored.
	 */
	public List<Doctor> doctors;
	public List<Groups> groups = new ArrayList<>();
	/**
	 * Stays -1 until the arguments are read. onQueryTextSubmit ignores searches while it is
	 * negative.
	 */
	public long category = -1;
	/**
	 * A null value means no filter. onLoadMore passes it along, so paging continues the current
	 * search.
	 */
	public String searchQuery;

	public GroupAdapter sectionAdapter;
	public EndlessScrollListener scrollListener;
	/**
	 * Becomes false once the group list has produced at least one group. While it is true, an
	 * empty doctor page shows the empty message.
	 */
	public boolean emptyStatePending = true;
	/**
	 * Sent with every doctor request so that onEventMainThread(DoctorPage) can tell which replies
	 * belong to this instance.
	 */
	public int requestId = hashCode();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_groups, container, false);
		return view;
	}

	/**
	 * Categories 7 and 9 use the general-enquiry and free-chat headers, and every other category
	 * uses the groups and independent headers. This also replaces any EmptyListItem that
	 * showEmptyMessage put in the doctors header.
	 */
	public void resetHeaders() {
		if (category == 7L || category == 9L) {
			groupsSection.setHeader(new GroupHeaderItem(getText(R.string.header_general_enquiry).toString()));
			doctorsSection.setHeader(new GroupHeaderItem(getText(R.string.header_free_chat_sessions).toString()));
		} else {
			groupsSection.setHeader(new GroupHeaderItem(getText(R.string.header_groups).toString()));
			doctorsSection.setHeader(new GroupHeaderItem(getText(R.string.header_independent).toString()));
		}
	}

	/**
	 * The empty text goes into the header slot of doctorsSection, so it takes the place of that
	 * section's title.
	 */
	public void showEmptyMessage() {
		if (category == 7L || category == 9L) {
			doctorsSection.setHeader(new EmptyListItem(getText(R.string.empty_free_chat).toString()));
		} else {
			doctorsSection.setHeader(new EmptyListItem(getText(R.string.empty_healthcare_provider).toString()));
		}
	}

	/**
	 * Restores the headers and then removes every doctor card. groupsSection is left as it is.
	 * With a header set, position 0 of a Section is that header, which is why the loop stops above
	 * 0.
	 */
	public final void clearSections() {
		resetHeaders();

		// remove the doctor items from the last one down, leaving position 0
		for (int i = doctorsSection.getItemCount() - 1; i > 0; i--) {
			Item item = doctorsSection.getItem(i);
			doctorsSection.remove(item);
		}
	}

	public class EndlessScrollListener extends app.ui.EndlessScrollListener {

		public EndlessScrollListener(GridLayoutManager layoutManager) {
			super(layoutManager);
		}

		@Override
		public void onLoadMore() {
			mLoadMore.setVisibility(View.VISIBLE);
			// The offset is the doctor item count minus the header. For example, a header plus 15
			// cards gives a count of 16, so the next request starts at offset 15.
			loadGroups(category, doctorsSection.getItemCount() - 1, searchQuery);
		}
	}

	@BindView(R.id.searchview)
	public SearchView mSearchView;
	@BindView(android.R.id.list)
	public EmptyRecyclerView mList;
	@BindView(R.id.load_more)
	public View mLoadMore;
	@BindView(R.id.listContainer)
	public View mListContainer;
	@BindView(R.id.progressContainer)
	public LinearLayout mProgressContainer;
	@BindView(R.id.btn_skinScreening)
	public LinearLayout mSkinScreening;

	public Unbinder unbinder;

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		unbinder = ButterKnife.bind(this, view);
		mSearchView.setOnQueryTextListener(this);

		int minItemWidth = getResources().getDimensionPixelSize(R.dimen.min_team_card_width);
		int widthPixels = getResources().getDisplayMetrics().widthPixels;
		// The column count is the screen width divided by the minimum card width, but never less
		// than 2. For example, 1080 px / 300 px gives 3, while 500 px / 300 px gives 1, which is
		// raised to 2.
		int cols = Math.max(2, widthPixels / minItemWidth);

		boolean isVisible = getUserVisibleHint();
		// The cross-fade animates only if the fragment is currently visible to the user.
		MiscUtils.crossFadeViews(mListContainer, mProgressContainer, true, isVisible);

		sectionAdapter = new GroupAdapter<>();

		UserSession.getCurrentUser(getContext()).isCorporate();

		groupsSection = new Section();
		doctorsSection = new Section();
		// The span count has to be set here because the GridLayoutManager below reads it from the
		// adapter.
		sectionAdapter.setSpanCount(cols);
		sectionAdapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(Item item, View view) {
				if (item instanceof GroupCardItem) {
					GroupCardItem tgi = (GroupCardItem) item;
					DoctorListActivity.start(getActivity(), tgi.group);
				} else if (item instanceof DoctorCardItem) {
					DoctorCardItem dci = (DoctorCardItem) item;
					DoctorProfileActivity.launchWithTransition(getActivity(), view, dci.doctor);
				}
			}
	});

		sectionAdapter.add(groupsSection);
		sectionAdapter.add(doctorsSection);

		mSkinScreening.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Context context = getActivity();
				context.startActivity(new Intent(context, UploadSkinImageActivity.class));
			}
		});

		GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), sectionAdapter.getSpanCount());
		// Items take their span sizes from the adapter, so a single item can cover more than one
		// column.
		layoutManager.setSpanSizeLookup(sectionAdapter.getSpanSizeLookup());
		mList.setLayoutManager(layoutManager);
		mList.setAdapter(sectionAdapter);
		scrollListener = new EndlessScrollListener(layoutManager);
		mList.addOnScrollListener(scrollListener);
		// Paging stays off until the first DoctorPage shows that there may be more.
		scrollListener.hasMorePages = false;

		//get group list
		if (getArguments() != null) {
			int newCategory = getArguments().getInt("category", 0);
			category = newCategory;
			// Fetches up to 15 groups from offset 0, while loadGroups fetches the first doctor
			// page with no query.
			MyApplication.enqueueJob(new FetchGroupsJob((BaseActivity) getActivity(), category, 15, 0));
			loadGroups(category, 0, null);
		}
	}

	/**
	 * Enqueues a FetchDoctorListJob with a page size of 15 at the given offset, tagged with
	 * requestId so the reply can be matched.
	 */
	public final void loadGroups(long group, int offset, String query) {
		MyApplication.enqueueJob(new FetchDoctorListJob((BaseActivity) getActivity(), group, 0L, 15, offset, query, requestId));
	}

	@Override
	public void onDestroyView() {
		unbinder.unbind();
		super.onDestroyView();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(GroupList event) {
		// An empty list sets the empty message in the doctors header. A non-empty list adds a card
		// for each group whose id is non-zero, and entries with id 0 are skipped.
		if (!event.groups.isEmpty()) {
			resetHeaders();

			for (int i = 0; i < event.groups.size(); i++) {
				if (event.groups.get(i).getGroupId() != 0) {
					if (event.groups.get(i) != null)
						groups.add(event.groups.get(i));
					groupsSection.add(new GroupCardItem(event.groups.get(i)));
				}
			}
			// groups builds up across events. The empty-section placeholder is added only while no
			// group has ever been kept.
			if (groups.size() != 0) {
				emptyStatePending = false;
			} else {
				groupsSection.add(new EmptySectionItem());
			}
		} else {
			showEmptyMessage();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(DoctorPage page) {
		// The reply's pageSize field is what gets compared against requestId.
		if (page.pageSize != requestId) {
			//ignore results requested by another fragment instance
			return;
		}

		if (page.doctors != null && !page.doctors.isEmpty()) {
			resetHeaders();

			for (int i = 0; i < page.doctors.size(); i++) {
				doctorsSection.add(new DoctorCardItem(page.doctors.get(i)));
			}

			// Only the first page that has doctors is cached, and later pages never replace it.
			if (doctors == null) {
				doctors = page.doctors;
			}
		} else {
			// An empty page shows the empty message only while no groups have arrived.
			if (emptyStatePending) {
				showEmptyMessage();
			}
		}

		// A full page of 15 means more may follow. For example, 15 gives true, 9 gives false, and
		// null gives false.
		scrollListener.hasMorePages = (page.doctors != null && page.doctors.size() >= 15);
		// Clearing the loading flag lets the scroll listener fire onLoadMore again.
		scrollListener.loading = false;
		mLoadMore.setVisibility(View.GONE);
	}

	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void onEventMainThread(CategoryOpenEvent event) {
		mSkinScreening.setVisibility(View.GONE);
		// After removal, subscribers that register later no longer receive the event, so it hides
		// the button only in the fragments registered when it is handled.
		EventBus.getDefault().removeStickyEvent(event);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Paired with the unregister in onStop, so events never reach a stopped fragment.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public boolean onQueryTextChange(String query) {
		// This acts only when the text has been cleared and the doctors section has items. It
		// drops the filter so later paging is unfiltered and puts the cached first page back.
		// Returning false leaves the SearchView's default handling in place.
		if (doctorsSection.getItemCount() != 0 && query.length() == 0) {
			searchQuery = null;
			clearSections();

			if (doctors != null) {
				for (Doctor doctor : doctors) {
					doctorsSection.add(new DoctorCardItem(doctor));
				}
			}
		}

		return false;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		// A non-negative category means the arguments were read. Clearing focus closes the
		// keyboard, and the doctor list restarts at offset 0 with the trimmed query. Returning
		// true marks the submit as handled.
		if (category >= 0) {
			searchQuery = query.trim();
			mSearchView.clearFocus();
			clearSections();

			loadGroups(category, 0, searchQuery);
		}

		return true;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Clearing focus on resume keeps the search field from taking focus and opening the
		// keyboard.
		mSearchView.clearFocus();
	}
}
