/*
 * Shows the home screen: a greeting and user name, a coin label, a notification icon, a language
 * toggle, four shortcut cards and a banner list. When the view is created it binds the views,
 * builds a one-column list with a banner section, and enqueues background jobs for banners, role
 * data, the patient and the profile. The results come back as EventBus events, and the subscriber
 * methods apply them to the views. Subscribers only receive events between onStart and onStop, and
 * sticky results are removed once consumed so a later start does not apply them again. Role 4
 * sessions get an info dialog instead of top-up and notifications.
 */
package com.garrenia.ui.home;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norrolor.widget.EmptyRecyclerView;
import com.garrenia.MyApplication;
import com.garrenia.model.Banner;
import com.garrenia.model.Patient;
import com.garrenia.model.VaccineType;
import com.garrenia.ui.SplashScreenActivity;
import com.garrenia.ui.notification.NotificationListActivity;
import com.garrenia.ui.topup.TopUpActivity;

import app.ui.base.BaseActivity;
import app.payload.SignalEvent;
import app.payload.VaccineTypeList;
import app.payload.Label;
import app.payload.NotificationList;
import app.payload.PatientCount;
import app.payload.BannerPage;
import app.jobs.FetchProfileTask;
import app.jobs.FetchRoleTask;
import app.jobs.FetchNotificationsJob;
import app.jobs.BannerListJob;
import app.jobs.PatientFetchJob;
import app.ui.home.items.BannerCardItem;
import app.ui.home.items.ProfessionalServicesItem;
import app.common.UserSession;
import app.login.listeners.AppUtils;
import com.xwray.groupie.GroupAdapter;
import com.xwray.groupie.Section;

import java.util.List;

import mm.com.hope.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

/**
 * Home page fragment
 */
public class NewHomeFragment extends Fragment implements View.OnClickListener {

    public static final int NO_FLAG = 0x0;

    /**
     * Hidden when vaccine types arrive or when this fragment's own banner page arrives.
     */
    @BindView(R.id.progressContainer)
    public LinearLayout mProgressContainer;

    @BindView(android.R.id.list)
    public EmptyRecyclerView mList;

    /**
     * Set in onViewCreated and released in onDestroyView.
     */
    public Unbinder unbinder;
    /**
     * Section inside vaccineAdapter that receives one BannerCardItem for each matching BannerPage.
     */
    public Section bannerAdapter;

    public GroupAdapter vaccineAdapter;

    /**
     * Null until a VaccineTypeList event arrives; passed to the vaccination card's handler.
     */
    public List<VaccineType> vaccineTypes;

    public List<Banner> banners;

    /**
     * Tag passed to the banner and patient jobs; PatientCount.count and BannerPage.total are
     * compared with it so that only replies meant for this instance are applied.
     */
    public final int requestCode = hashCode();
    /**
     * Stays -1 until onCreate reads the session user's id; PatientCount events are accepted when
     * it is negative or when it matches the patient's user id.
     */
    public long userId = -1;

    @BindView(R.id.topupcardview) public CardView topupcardview;
    @BindView(R.id.quickchatcardview) public CardView quickchatcardview;
    @BindView(R.id.searchdoctorcardview) public CardView searchdoctorcardview;
    @BindView(R.id.vaccinationinformationcardview) public CardView vaccinationinformationcardview;
    @BindView(R.id.languageimage) public ImageView languageimage;
    @BindView(R.id.notificationimage) public ImageView notificationimage;
    @BindView(R.id.hopecoin) public TextView hopecoin;
    @BindView(R.id.morning_label) public TextView morning_label;
    @BindView(R.id.username) public TextView username;

    /**
     * Last patient accepted from a matching PatientCount event.
     */
    public Patient patient;

    /**
     * Refreshes the greeting, then shows the first non-empty name of nickname and full name. A
     * null patient in a role 4 session shows "-" through setUsername. If neither name is set, the
     * username view keeps its current text.
     */
    public final void bindPatient(Patient patient) {

        updateGreeting();

        if(patient==null && UserSession.getCurrentUser(getContext()).getRole()== 4) {
            setUsername("");

        } else if(patient.getNickname()!=null && !TextUtils.isEmpty(patient.getNickname())){
            setUsername(patient.getNickname());

        } else if(patient.getFullName()!=null && !TextUtils.isEmpty(patient.getFullName())){
            setUsername(patient.getFullName());

        }
    }

    /**
     * Enqueues FetchRoleTask only for role 3 sessions; it is called from onViewCreated and again
     * on every onResume.
     */
    public final void loadRoleData(){
        if (UserSession.getCurrentUser(getContext()).getRole() == 3) {

            MyApplication.enqueueJob(new FetchRoleTask((BaseActivity) getActivity()));

        }
    }
    /**
     * Picks the greeting from the local hour: 6 to 11 is morning, 12 to 16 afternoon, 17 to 21
     * evening and 22 to 23 night, while 0 to 5 keeps good_day. For example, hour 17 fails the
     * first two ranges and gets good_evening.
     */
    public final void updateGreeting() {
        DateTime now = new DateTime();
        String greetings = getResources().getString(R.string.good_day);
        int timeOfDay = now.getHourOfDay();

        if (timeOfDay >= 6 && timeOfDay < 12) {
            greetings = getResources().getString(R.string.good_morning);
        } else if (timeOfDay >= 12 && timeOfDay < 17) {
            greetings = getResources().getString(R.string.good_afternoon);
        } else if (timeOfDay >= 17 && timeOfDay < 22) {
            greetings = getResources().getString(R.string.good_evening);
        } else if (timeOfDay >= 22) {
            greetings = getResources().getString(R.string.good_night);
        }
        morning_label.setText(greetings);
    }


    /**
     * TextUtils.isEmpty treats both null and "" as empty, so either shows "-".
     */
    public final void setUsername(String fullName) {
        username.setText((TextUtils.isEmpty(fullName)) ? "-" : fullName);
    }


    /**
     * Modal dialog that offers logout; the negative button only dismisses it.
     */
    public final void showInfoDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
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

                // Logs out first so the splash screen starts with no session, then finishes the
                // host activity before sending the restart intent.
                UserSession.logout(NewHomeFragment.this.requireContext());
                NewHomeFragment.this.requireActivity().finish();
                // Restart the app from the splash screen in a fresh task
                Intent intent = Intent.makeRestartActivityTask(new Intent(NewHomeFragment.this.getContext(), SplashScreenActivity.class).getComponent());
                NewHomeFragment.this.getActivity().startActivity(intent);

            }
        });
        // Not cancelable
        builder.setCancelable(false);
        builder.show();

        // Also stops a touch outside the activity's window from finishing it.
        requireActivity().setFinishOnTouchOutside(false);
    }


    /**
     * Dispatches the four shortcut cards by view id.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.quickchatcardview:

                Resources resources = getResources();
                // Opens the group screen with the free-chat title and the value 4.
                GroupActivity.start(getActivity(), resources.getString(R.string.free_chat), 4);

                break;

            case R.id.searchdoctorcardview:
                Intent intent = new Intent(getActivity(), HomeFragmentActivity.class);
                getActivity().startActivity(intent);
                break;

            case R.id.topupcardview:
                // In a role 4 session the top-up card shows the info dialog instead.
                if (UserSession.getCurrentUser(view.getContext()).getRole() == 4) {
                    showInfoDialog();
                } else {
                    // Casts the context to Activity, so the fragment must be attached when this
                    // runs.
                    TopUpActivity.launch((Activity) getContext());


                }

                break;

            case R.id.vaccinationinformationcardview:
                // The vaccine record, as the services grid's card opens it.
                View record = new View(view.getContext());
                record.setId(R.id.covid_vaccine_record);
                // vaccineTypes is still null here if no VaccineTypeList event has arrived yet.
                new ProfessionalServicesItem(getActivity(), null, vaccineTypes).onClick(record);
                break;

        }

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the session user id once; the PatientCount handler compares incoming patients
        // against it.
        userId = UserSession.getCurrentUser(getContext()).getUserId();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.newhomefragment,container,false);
    }

    @Override
    public void onDestroyView() {
        // onStop has already unregistered from EventBus, so no handler writes to these fields
        // after they are cleared.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VaccineTypeList vaccineTypeList) {
        this.vaccineTypes = vaccineTypeList.vaccineTypes;
        EventBus.getDefault().removeStickyEvent(vaccineTypeList);
        mProgressContainer.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadRoleData();


    }

    @Override
    public void onStart() {
        super.onStart();

        // Pending sticky events are delivered during this call, so their handlers can run before
        // onStart returns.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before any use of the view fields below.
        unbinder = ButterKnife.bind(this, view);

        vaccineAdapter = new GroupAdapter();

        // A one-column grid that takes its span sizes from the group adapter.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
        layoutManager.setSpanSizeLookup(vaccineAdapter.getSpanSizeLookup());

        mList.setLayoutManager(layoutManager);
        mList.setAdapter(vaccineAdapter);

        // Banner items go into their own section so that later additions land inside it.
        bannerAdapter = new Section();
        vaccineAdapter.add(bannerAdapter);

        notificationimage.setImageDrawable(getResources().getDrawable(R.drawable.noti_none_status));

        // The reply comes back as a BannerPage event tagged with requestCode.
        MyApplication.enqueueJob(new BannerListJob((BaseActivity) getActivity(), requestCode));
        loadRoleData();

        // Role 4 gets the greeting right away from an empty Patient. Other roles hide the greeting
        // until a matching PatientCount event makes it visible again.
        if (UserSession.getCurrentUser(getContext()).getRole() == 4) {
            bindPatient(new Patient());
        } else {
            if (UserSession.getCurrentUser(getContext()).getRole() == 3 || userId > 0) {
                // The patient reply is a sticky PatientCount event tagged with requestCode.
                MyApplication.enqueueJob(new PatientFetchJob((BaseActivity) getActivity(), userId, requestCode));
                MyApplication.enqueueJob(new FetchProfileTask((BaseActivity) getActivity()));
            }
            morning_label.setVisibility(View.GONE);
        }

        topupcardview.setOnClickListener(this);
        quickchatcardview.setOnClickListener(this);
        searchdoctorcardview.setOnClickListener(this);
        vaccinationinformationcardview.setOnClickListener(this);

        // Only "my" and "en" set an icon and a locale; any other saved value leaves both
        // unchanged.
        if (AppUtils.getSavedLanguage(getContext()).equals("my")) {
            languageimage.setImageDrawable(getResources().getDrawable(R.drawable.my));
            AppUtils.setAppLocale(getContext(), "my");
        } else if (AppUtils.getSavedLanguage(getContext()).equals("en")) {
            languageimage.setImageDrawable(getResources().getDrawable(R.drawable.en));
            AppUtils.setAppLocale(getContext(), "en");
        }

        languageimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches between "en" and "my" and recreates the activity so its resources
                // reload in the new locale; any other value does nothing.
                String savedLanguage = AppUtils.getSavedLanguage(getContext());
                if (savedLanguage.equals("en")) {
                    AppUtils.setAppLocale(getContext(), "my");
                    getActivity().recreate();
                } else if (savedLanguage.equals("my")) {
                    AppUtils.setAppLocale(getContext(), "en");
                    getActivity().recreate();
                }
            }
        });

        notificationimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Role 4 gets the info dialog instead of the notification list.
                if (UserSession.getCurrentUser(NewHomeFragment.this.requireContext()).getRole() == 4) {
                    showInfoDialog();
                } else {
                    NotificationListActivity.start(NewHomeFragment.this.getActivity());
                }

            }
        });

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Receives SignalEvent without acting on it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SignalEvent event) {
    }

    /**
     * Only the first notification decides the icon: read shows the no-status icon and unread shows
     * the alert icon. Its unread flag is then saved to the session, and an empty list changes
     * nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NotificationList event) {
        if (event.notifications.size() >= 1) {
            if (event.notifications.get(0).isRead() == true) {
                notificationimage.setImageDrawable(getResources().getDrawable(R.drawable.noti_none_status));
            } else {
                notificationimage.setImageDrawable(getResources().getDrawable(R.drawable.noti));
            }
            String s = String.valueOf(!event.notifications.get(0).isRead());

            UserSession.setNotificationUpdated(getContext(), !event.notifications.get(0).isRead());
        }

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PatientCount event) {
        // Events tagged for another instance are neither applied nor removed, so they stay sticky
        // for their owner. A matching event is removed even when its patient belongs to another
        // user.
        if (event.count == requestCode) {
            if (userId < 0 || userId == event.patient.getUserId()) {
                morning_label.setVisibility(View.VISIBLE);
                patient = event.patient;
                bindPatient(event.patient);
            }
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BannerPage page) {
        // Roles 3 and 2 request notifications with page 1 and size 0 on every BannerPage, whatever
        // its tag.
        if (UserSession.getCurrentUser(getContext()).getRole() == 3 || UserSession.getCurrentUser(getContext()).getRole() == 2) {
            int pageNumber = 1;
            int pageSize = 0;
            MyApplication.enqueueJob(new FetchNotificationsJob(pageNumber, pageSize));
        }
        // Each matching page appends one more BannerCardItem to the section.
        if (page.total == requestCode) {
            this.banners = page.banners;
            this.bannerAdapter.add(new BannerCardItem(this.banners));
            mProgressContainer.setVisibility(View.GONE);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Label event) {
        // Appends " hopes" to the text, so "120" shows as "120 hopes"; the sticky label is then
        // removed.
        hopecoin.setText(event.text + " hopes");
        EventBus.getDefault().removeStickyEvent(event);
    }
}
