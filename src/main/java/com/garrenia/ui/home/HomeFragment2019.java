/*
 * Home screen fragment that builds one scrolling list of cards for the signed-in user and fills it
 * from background jobs whose results come back as EventBus events. onViewCreated binds the views,
 * creates the Groupie section and enqueues the patient and profile jobs tagged with hashId. The
 * PatientCount reply runs showPatient, which appends the fixed cards and enqueues the banner job,
 * and the BannerPage reply appends the banner card. Events arrive only between onStart and onStop,
 * and the view fields are valid only between onViewCreated and onDestroyView, which viewReady
 * tracks.
 */
package com.garrenia.ui.home;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.util.MiscUtils;

import app.common.OnPageSelectedListener;
import app.common.UserSession;
import app.payload.BannerPage;
import app.payload.Label;
import app.payload.NotificationList;
import app.payload.PatientCount;
import app.payload.SequenceNumber;
import app.payload.SignalEvent;
import app.payload.VaccineTypeList;
import app.jobs.BannerListJob;
import app.jobs.FetchNotificationsJob;
import app.jobs.FetchProfileTask;
import app.jobs.FetchRoleTask;
import app.jobs.PatientFetchJob;
import app.ui.base.BaseActivity;
import app.ui.home.items.BannerCardItem;
import app.ui.home.items.CooperationInfoItem;
import app.ui.home.items.HealthRecordItem;
import app.ui.home.items.PatientSelectListener;
import app.ui.home.items.ProfessionalServicesItem;
import app.ui.home.items.TalkToDoctorBarItem;
import app.ui.home.items.TopUpClickListener;
import app.ui.home.items.VaccineSelectListener;
import app.login.listeners.AppUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norrolor.widget.EmptyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.garrenia.MyApplication;
import com.garrenia.model.Banner;
import com.garrenia.model.Patient;
import com.garrenia.model.VaccineType;
import com.garrenia.ui.SplashScreenActivity;
import com.garrenia.ui.notification.NotificationListActivity;

import com.xwray.groupie.GroupAdapter;
import com.xwray.groupie.Section;

import java.util.List;

import mm.com.hope.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

public class HomeFragment2019 extends Fragment implements View.OnClickListener {

	/**
	 * Identity tag sent with PatientFetchJob and BannerListJob; the PatientCount and BannerPage
	 * handlers drop any reply whose tag differs, so replies meant for another instance of this
	 * fragment are ignored.
	 */
	public final int hashId = this.hashCode();
	public Unbinder unbinder;
	@BindView(R.id.greet)
	public TextView mGreet;
	@BindView(R.id.user_name)
	public TextView mUserName;
	@BindView(R.id.app_bar_layout)
	public AppBarLayout mAppBarLayout;
	@BindView(R.id.greet_layout)
	public RelativeLayout mGreetLayout;
	@BindView(R.id.tv_coin_balance)
	public TextView tvCoinBalance;
	@BindView(R.id.layout_coin_balance)
	public LinearLayout layoutCoinBalance;
	@BindView(R.id.progressContainer)
	public LinearLayout mProgressContainer;
	@BindView(android.R.id.list)
	public com.norrolor.widget.EmptyRecyclerView mList;
	@BindView(R.id.notification)
	public ImageButton notif;
	@BindView(R.id.language)
    public ImageButton mLang;
	/**
	 * Host activity, cast in onAttach; it receives the page index when the greeting area is
	 * tapped.
	 */
	public OnPageSelectedListener tabChangeListener;
	public GroupAdapter adapter;
	public Section sectionAdapter;
	public List<Banner> banners;
	/**
	 * True only while bound views exist, so setUserVisibleHint can skip touching mGreet before
	 * binding or after unbinding.
	 */
	public boolean viewReady = false;
	/**
	 * Signed-in user id read in onCreate, -1 until then; a negative value makes the PatientCount
	 * handler accept any patient.
	 */
	public long userId = -1;
	public static final int DEFAULT_INDEX = 0;

	public HomeFragment2019() {
	}

	/**
	 * Switches from the progress view to the list and appends, in order, the corporate or
	 * talk-to-doctor bar, the health record card and the services card, then enqueues the banner
	 * job whose reply adds the banner card last. Each call appends to sectionAdapter, so a second
	 * call adds a second set of cards.
	 */
	public final void showPatient(Patient p) {

		//hide progress and show viewgroup
		MiscUtils.crossFadeViews(mList, mProgressContainer, true, true);

		mGreetLayout.setVisibility(View.VISIBLE);
		mAppBarLayout.setVisibility(View.VISIBLE);

		updateGreeting();

		// With role 4 and no patient the name shows as "-"; otherwise the nickname wins over the
		// full name, and if both are empty the name text is left as it was.
		if (p == null && UserSession.getCurrentUser(getContext()).getRole() == 4)
			showUserName("");
		else if (p.getNickname()!=null && !TextUtils.isEmpty(p.getNickname()))
            showUserName(p.getNickname());
		else if (p.getFullName()!=null && !TextUtils.isEmpty(p.getFullName()))
			showUserName(p.getFullName());

		if (UserSession.getCurrentUser(getContext()).isCorporate()) {
			sectionAdapter.add(new CooperationInfoItem(p.getCorporateName(),p.getCorporateId()));
		} else
			sectionAdapter.add(new TalkToDoctorBarItem());

		sectionAdapter.add(new HealthRecordItem(p, new PatientSelectListener(HomeFragment2019.this)));

		// vaccineTypes holds whatever the sticky VaccineTypeList event last set, and is null if
		// that event has not arrived yet.
		sectionAdapter.add(new ProfessionalServicesItem(getActivity(), new VaccineSelectListener(HomeFragment2019.this), vaccineTypes));

		//fetch banners
		MyApplication.enqueueJob(new BannerListJob((BaseActivity) getActivity(), hashId));
	}

	/**
	 * Picks the greeting from the current local hour: 6–11 morning, 12–16 afternoon, 17–21
	 * evening, 22–23 night, while 0–5 falls through to good_day. For example at 14:30 the hour is
	 * 14, so good_afternoon is shown.
	 */
	public final void updateGreeting(){
		DateTime date= new DateTime();
		int timeOFDay=date.getHourOfDay();
		String timeText=getResources().getString(R.string.good_day);
		if(timeOFDay >= 6 && timeOFDay < 12){
			timeText = getResources().getString(R.string.good_morning);
		}else if(timeOFDay >=12 && timeOFDay < 17){
			timeText=getResources().getString(R.string.good_afternoon);

		}else if(timeOFDay >=17 && timeOFDay < 22){
			timeText=getResources().getString(R.string.good_evening);
		}else if(timeOFDay >=22){
			timeText=getResources().getString(R.string.good_night);
		}
		mGreet.setText(timeText);
	}

	public final void showUserName(String username) {
		// The click listener is attached only once a name has been shown, so the greeting area
		// becomes tappable only after showPatient runs.
		mUserName.setText(TextUtils.isEmpty(username) ? "-" : username);
		mGreetLayout.setOnClickListener(this);
	}

	/**
	 * Non-cancelable dialog; confirming logs the user out, finishes this activity and starts
	 * SplashScreenActivity as the root of a fresh task, so no earlier screen remains to go back
	 * to.
	 */
	public final void showInfoDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
		builder.setTitle(R.string.info_title);
		builder.setMessage(R.string.info_msg);
		builder.setNegativeButton(R.string.info_negative, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.setPositiveButton(R.string.info_positive, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				UserSession.logout(requireContext());
				requireActivity().finish();

				Intent mStartActivity = Intent.makeRestartActivityTask(new Intent(getContext(), SplashScreenActivity.class).getComponent());
				getActivity().startActivity(mStartActivity);
			}
		});
		builder.setCancelable(false);
		builder.show();
		requireActivity().setFinishOnTouchOutside(false);
	}

	/**
	 * Fails at attach time when the host does not implement OnPageSelectedListener, instead of
	 * later on a greeting tap.
	 */
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		try {
			tabChangeListener = (OnPageSelectedListener) context;
		} catch (ClassCastException e) {
			throw new ClassCastException(context.toString() + " must implement OnChangeTabListener");
		}
	}

	@Override
	public void onClick(View view) {
		// Only the greeting area is routed here; it switches the host to page index 4.
		if(view.getId() == R.id.greet_layout)
			tabChangeListener.onPageSelected(4);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read once per fragment instance, so a change of user afterwards is not picked up until
		// the fragment is created again.
		userId = UserSession.getCurrentUser(getContext()).getUserId();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_new_home, container, false);
		return view;
	}

	@Override
	public void onDestroyView() {
		viewReady = false;
		// Releases the views bound in onViewCreated; viewReady is cleared first so no later
		// visibility callback uses them.
		unbinder.unbind();

		super.onDestroyView();
	}

	public List<VaccineType> vaccineTypes;

	/**
	 * Sticky, so a list posted before this fragment registered is still delivered on registration;
	 * removing it afterwards stops it from being delivered again on the next onStart.
	 */
	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void onEventMainThread(VaccineTypeList list) {
		vaccineTypes = list.vaccineTypes;

		EventBus.getDefault().removeStickyEvent(list);

		mProgressContainer.setVisibility(View.GONE);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Role 3 refetches its role on every resume.
		if (UserSession.getCurrentUser(getContext()).getRole() == 3)
			MyApplication.enqueueJob(new FetchRoleTask((BaseActivity) getActivity()));
	}

	@Override
	public void onStart() {
		super.onStart();
		// Registering in onStart and unregistering in onStop limits all event handling to the
		// started state; non-sticky replies arriving while stopped are not delivered here.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Binding must come before any view field is used below; the returned Unbinder is what
		// onDestroyView releases.
		unbinder = ButterKnife.bind(this, view);

		//setup adapter for list
		adapter = new GroupAdapter<>();
		GridLayoutManager lm = new GridLayoutManager(getActivity(), 1);
		lm.setSpanSizeLookup(adapter.getSpanSizeLookup());
		mList.setLayoutManager(lm);

		mList.setAdapter(adapter);

		//add grouped section adapter
		sectionAdapter = new Section();
		// Every card goes into this one section, which the adapter shows in insertion order.
		adapter.add(sectionAdapter);

		viewReady = true;

		//role 4 shows an empty patient without fetching
		if (UserSession.getCurrentUser(getContext()).getRole() == 4) {
			// Role 4 gets an empty Patient straight away and no patient fetch, so the cards appear
			// without waiting for an event.
			showPatient(new Patient());
		} else {
			// The patient reply comes back as a PatientCount event tagged with hashId; until it
			// arrives the greeting stays hidden, and that handler shows it again.
			if ((UserSession.getCurrentUser(getContext()).getRole() == 3) || userId > 0) {
				MyApplication.enqueueJob(new PatientFetchJob((BaseActivity) getActivity(), userId, hashId));

				MyApplication.enqueueJob(new FetchProfileTask((BaseActivity) getActivity()));

			}
			mGreet.setVisibility(View.GONE);
		}

		//setup the list
		LinearLayoutManager llm = new LinearLayoutManager(getActivity());
		mList.setLayoutManager(llm);

		// Role 4 gets the logout dialog instead of the notification list.
		notif.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (UserSession.getCurrentUser(requireContext()).getRole() == 4) {
					showInfoDialog();
				} else {
					NotificationListActivity.start(getActivity());
				}
			}
		});

		// The icon reflects the saved language; any value other than "my" or "en" leaves the
		// layout's own icon.
		if (AppUtils.getSavedLanguage(getContext()).equals("my")) {
					mLang.setImageDrawable(getResources().getDrawable(R.drawable.my));
				}
				else if (AppUtils.getSavedLanguage(getContext()).equals("en")){
					mLang.setImageDrawable(getResources().getDrawable(R.drawable.en));
				}
				// Toggles between "en" and "my" and recreates the activity so its views are
				// inflated again under the new locale; other saved values make the tap do nothing.
				mLang.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						String currentLanguage = AppUtils.getSavedLanguage(getContext());
						if (currentLanguage.equals("en")){
							AppUtils.setAppLocale(getContext(), "my");
							getActivity().recreate();
						}
						else if (currentLanguage.equals("my")){
							AppUtils.setAppLocale(getContext(), "en");
							getActivity().recreate();
						}
					}
				});

		layoutCoinBalance.setOnClickListener(new TopUpClickListener(HomeFragment2019.this, view));

		//show toast notification
		if(PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean("is_notification_updated", false) && UserSession.getCurrentUser(view.getContext()).getRole() != 4){
			Toast.makeText(getContext(), getResources().getString(R.string.noti_alert), Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void setUserVisibleHint(boolean visible) {
		super.setUserVisibleHint(visible);
		// mGreet exists only while viewReady is true, so the greeting is refreshed on becoming
		// visible only after the view has been built.
		if (visible && viewReady) {
			updateGreeting();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(SignalEvent signalEvent) {

	}


	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(SequenceNumber sequenceNumber) {

	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(NotificationList notificationList) {
		// An empty list leaves the flag unchanged; otherwise the flag becomes true exactly when
		// the first notification is unread.
		if (notificationList.notifications.size() >= 1) {
			Boolean isRead = !notificationList.notifications.get(0).isRead();
			UserSession.setNotificationUpdated(getContext(), isRead);
		}
	}

	public Patient patient;

	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void onEventMainThread(PatientCount count) {

		// Replies for another instance return before the sticky removal, so they stay available to
		// the instance that asked.
		if (count.count != hashId) return;

		// The patient is shown only when no user id is known or it belongs to the signed-in user;
		// a mismatch is dropped but still removed below.
		if (userId < 0 || (userId == count.patient.getUserId())) {
			mGreet.setVisibility(View.VISIBLE);

			patient = count.patient;
			showPatient(patient);
		}

		EventBus.getDefault().removeStickyEvent(count);
	}

	//show banners
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(BannerPage page) {

		// This runs before the tag check, so roles 2 and 3 enqueue a notification fetch for every
		// BannerPage received, including ones tagged for another instance.
		if (UserSession.getCurrentUser(getContext()).getRole() == 3 || UserSession.getCurrentUser(getContext()).getRole() == 2)
			MyApplication.enqueueJob(new FetchNotificationsJob(1, 0));

		if (page.total != hashId) return;

		banners = page.banners;
		// Appended after the cards added by showPatient, so the banners sit at the end of the
		// list.
		sectionAdapter.add(new BannerCardItem(banners));

		mProgressContainer.setVisibility(View.GONE);
	}

	/**
	 * Sticky coin balance text, removed after display so a later registration does not show a
	 * stale value.
	 */
	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void onEventMainThread(Label label) {
		tvCoinBalance.setText(label.text);

		EventBus.getDefault().removeStickyEvent(label);
	}
}
