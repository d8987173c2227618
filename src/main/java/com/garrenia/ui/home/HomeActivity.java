package com.garrenia.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;


import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationViewPager;
import com.garrenia.MyApplication;
import com.garrenia.model.User;

import app.common.OnPageSelectedListener;
import app.common.UserSession;
import app.jobs.FetchRoleTask;
import app.jobs.MarkNotificationReadJob;
import app.jobs.UnreadChatCountJob;
import app.payload.Flag;
import app.payload.SessionEndEvent;
import app.payload.StartTime;
import app.payload.ToggleFlag;
import app.ui.base.BaseActivity;
import app.ui.home.items.HomeEventRunnable;
import app.ui.home.items.LogoutDialogListener;
import app.ui.home.items.ResetPagerDialogListener;
import app.util.MiscUtils;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.aurelhubert.ahbottomnavigation.notification.AHNotification;

import mm.com.hope.R;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Home screen with a bottom bar over a pager that cannot be swiped. Which tabs appear depends on
 * the user's role. Role 2 gets an incoming tab first, and partners also get a customer tab. Every
 * other role gets the same five-tab layout.
 */
public class HomeActivity extends BaseActivity implements OnPageSelectedListener {
    public static final int DEFAULT_TAB_INDEX = 0;
    public ArrayList<AHBottomNavigationItem> tabItems = new ArrayList<>();
    public int[] tabIcons;
    public BlogFragment.PageCallback blogCallback;
    public BlogFragment blogFragment;
    public int[] tabTitles;
    @BindView(R.id.view_pager)
    public AHBottomNavigationViewPager mViewPager;
    @BindView(R.id.bottom_navigation)
    public AHBottomNavigation mBottomNavigation;
    @BindView(R.id.actionbar_toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.loadingView)
    public FrameLayout loadingView;
    public Unbinder unbinder;
    public int pushNotifType;
    public boolean startFromChat;

    /**
     * Used for role 4 on the chat, biodata and settings tabs. setFinishOnTouchOutside(false) stops
     * a touch outside the window from finishing the activity.
     */
    public static void showInfoDialog(HomeActivity homeActivity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(homeActivity);
        builder.setTitle(R.string.info_title);
        builder.setMessage(R.string.info_msg);
        builder.setNegativeButton(R.string.info_negative, new ResetPagerDialogListener(homeActivity));
        builder.setPositiveButton(R.string.info_positive, new LogoutDialogListener(homeActivity));
        builder.setCancelable(false);
        builder.show();
        homeActivity.setFinishOnTouchOutside(false);
    }

    public Handler handler = new Handler();
    /**
     * Re-posted 3 seconds after every StartTime and SessionEndEvent. onStop drops it.
     */
    public Runnable refreshRunnable = new HomeEventRunnable(this);

    @Override
    public void onPageSelected(int i) {
        mViewPager.setCurrentItem(i, false);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        return intent;
    }

    /**
     * makeRestartActivityTask clears the current task and starts HomeActivity as its new root, so
     * every activity above it is discarded.
     */
    public static void restartTask(Activity activity) {
        activity.startActivity(Intent.makeRestartActivityTask(createIntent(activity)
                .getComponent()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        unbinder = ButterKnife.bind(this, getWindow().getDecorView());

        if (UserSession.getCurrentUser(this).isCorporate()) {
            PreferenceManager.getDefaultSharedPreferences(this).getInt("catergory_id", 0);
        }

        // the user opened a chat notification from the system tray
        if(getIntent().getExtras() != null) {
            // A missing extra reads as false or 0. A pushNotifType of 0 causes no tab jump.
            startFromChat = getIntent().getExtras().getBoolean("startFromChat");
            pushNotifType = getIntent().getExtras().getInt("push_notif_type");
        }

        initTabs();
        if (!tabItems.isEmpty()) {
            tabItems.clear();
        }
        if (tabIcons == null) {
            initTabs();
        }
        // Every branch of initTabs gives tabIcons and tabTitles the same length (5, 5 or 4), so
        // index i is valid in both arrays. tabItems was cleared above, so each tab is added
        // exactly once.
        for (int i = 0; i < tabIcons.length; i++) {
            tabItems.add(
                    new AHBottomNavigationItem(tabTitles[i], tabIcons[i], R.color.tab_color)
            );
        }
        AHBottomNavigation bottomNavigation = this.mBottomNavigation;
        List<AHBottomNavigationItem> items = tabItems;

        bottomNavigation.addItems(items);

        mBottomNavigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW);
        mBottomNavigation.setAccentColor(Color.parseColor("#0088E4"));

        UserSession.getCurrentUser(this).getUserId();


        if (UserSession.getCurrentUser(this).getRole() == 3) {
            getSupportActionBar().setTitle(getResources().getString(R.string.our_services));
        } else if (UserSession.getCurrentUser(this).getRole() == 2) {
            getSupportActionBar().setTitle(tabTitles[0]);
        }

        if (UserSession.getCurrentUser(this).getRole() == 3) {
            Toast.makeText(this, getResources().getString(R.string.app_alert),Toast.LENGTH_LONG).show();
        }


        // The offline notice is shown only once, at creation. Tab 0 checks connectivity again each
        // time it is selected.
        if (!MiscUtils.isNetworkConnected(this)) {
            MiscUtils.showInternetRequiredSnackbar(loadingView);
        }

        // Every tab selection is accepted and nothing else happens here.
        mBottomNavigation.setOnTabSelectedListener(new AHBottomNavigation.OnTabSelectedListener() {

            @Override
            public boolean onTabSelected(int position, boolean wasSelected) {
                mViewPager.setCurrentItem(position, false);
                return true;
            }

        });

        if(startFromChat) {
            // Posted rather than called directly, so it runs after onCreate returns and the
            // adapter below is in place.
            mViewPager.post(new Runnable() {
                @Override
                public void run() {
                    mViewPager.setCurrentItem(1);
                }
            });

        }  mViewPager.setCurrentItem(3); //change default viewpager item

        // Both posts run in order on the main thread. If both the chat flag and pushNotifType 1
        // are set, page 3 wins because it is posted last.
        if(pushNotifType == 1) {
            mViewPager.post(new Runnable() {
                @Override
                public void run() {
                    mViewPager.setCurrentItem(3);
                }
            });

        }
        // Swiping is off, so pages change only through setCurrentItem calls.
        mViewPager.setPagingEnabled(false);
        // Keeps the bar selection, the title and each tab's prompts in step with the visible page.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mBottomNavigation.setCurrentItem(position);
                getSupportActionBar().setTitle(tabTitles[position]);
                switch (position) {
                    case 0: {
                        if (!MiscUtils.isNetworkConnected(getApplicationContext())) {
                            Toast.makeText(HomeActivity.this, "Please connect Internet!", Toast.LENGTH_SHORT).show();
                        } else {
                            if (UserSession.getCurrentUser(getApplicationContext()).getRole() == 3) {
                                // For role 3, a role fetch is queued every time tab 0 is selected
                                // while online.
                                MyApplication.enqueueJob(new FetchRoleTask(HomeActivity.this));
                            }
                        }
                    }

                    if (UserSession.isLoggedIn(HomeActivity.this) && (UserSession.getCurrentUser(HomeActivity.this).getRole() == 3)) {
                        Toast.makeText(HomeActivity.this, getResources().getString(R.string.app_alert), Toast.LENGTH_SHORT).show();
                    } else if (UserSession.getCurrentUser(HomeActivity.this).getRole() == 2) {
                        getSupportActionBar().setTitle(getResources().getString(R.string.our_services));
                    }
                    break;
                    case 1:
                        // Role 4 gets the info dialog instead of chat. Other roles clear the chat
                        // badge and record the read time, the same as onStart and the StartTime
                        // handler do.
                        if (UserSession.getCurrentUser(HomeActivity.this).getRole() == 4) {
                            showInfoDialog(HomeActivity.this);
                        } else {
                            setBadgeCount(0);
                            UserSession.updateUnreadCountTime(HomeActivity.this);
                        }
                        break;
                    case 2:
                        if (UserSession.getCurrentUser(HomeActivity.this).getRole() == 4) {
                            showInfoDialog(HomeActivity.this);
                        } else {
                            // The flag becomes true only when OK is pressed. Until then, role 3
                            // sees the biodata prompt on every visit to tab 2.
                            boolean showDialog = PreferenceManager.getDefaultSharedPreferences(HomeActivity.this).getBoolean("show_biodata_dialog", false);
                            if (!showDialog && UserSession.isLoggedIn(HomeActivity.this) && UserSession.getCurrentUser(HomeActivity.this).getRole() == 3) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this);
                                String msg = getResources().getString(R.string.fill_biodata);
                                builder.setMessage(msg);
                                builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        PreferenceManager.getDefaultSharedPreferences(HomeActivity.this)
                                                .edit()
                                                .putBoolean("show_biodata_dialog", true)
                                                .apply();
                                    }
                                });
                                builder.show();
                            }
                        }
                        break;
                    // Index 4 exists only in the five-tab layouts. Role 2 non-partners have tabs 0
                    // to 3.
                    case 4:
                        if (UserSession.getCurrentUser(HomeActivity.this).getRole() == 4) {
                            showInfoDialog(HomeActivity.this);
                        }
                        break;
                }
                // The toolbar is hidden only on tab 0, and only for roles other than 2.
                if (position > 0 || UserSession.getCurrentUser(HomeActivity.this).getRole() == 2) {
                    setToolbarVisible(true);
                } else {
                    setToolbarVisible(false);
                }


            }
        });
        // roles 3 and 4 start without the toolbar
        if (!(UserSession.getCurrentUser(this).getRole() == 3) &&
                !(UserSession.getCurrentUser(this).getRole() == 4)) {
        } else {
            setToolbarVisible(false);
        }
        mViewPager.setPageMargin(MiscUtils.dpToPx(this, 16));
        mViewPager.setPageMarginDrawable(R.drawable.page_margin);
        // With at most five tabs, a limit of 4 keeps every page alive once created, so switching
        // tabs never destroys a tab fragment.
        mViewPager.setOffscreenPageLimit(4);

        // The adapter picks each page from its icon, so the icon order from initTabs decides the
        // page order.
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), tabIcons);
        mViewPager.setAdapter(tabPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                if (i!= 3) {
                    getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                    return;
                }
                if (BlogFragment.isBlogPage) {
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                }

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // if from edit biodata activity
        if(getIntent().getExtras() != null && getIntent().getExtras().containsKey("editedBioData")) {
            mViewPager.setCurrentItem(2, false);
        }

        // the user opened a notification
        if (getIntent().getExtras() != null) {
            // The id arrives as a string extra. A non-numeric value makes Integer.parseInt throw
            // inside onCreate.
            if (getIntent().getExtras().getString("NotificationId") != null) {
                // mark as read
                MyApplication.enqueueJob(new MarkNotificationReadJob(Integer.parseInt(getIntent().getExtras().getString("NotificationId"))));
            }
        }
        handleNotification(getIntent().getExtras());

        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
        }, false);

    }

    @Override
    public void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();

    }

    /**
     * A null event or negative startTime changes no badge. 0 clears the badge. A positive count is
     * shown unless the chat tab is current, in which case it is cleared instead. The refresh is
     * rescheduled in every case.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StartTime event) {
        if (event != null && event.startTime >= 0) {
            if (event.startTime == 0) {
                setBadgeCount(0);
                UserSession.updateUnreadCountTime(HomeActivity.this);
            } else {
                // no unread badge while the chat tab is open
                if (mBottomNavigation.getCurrentItem() == 1) {
                    setBadgeCount(0);
                    UserSession.updateUnreadCountTime(HomeActivity.this);
                } else {
                    setBadgeCount(event.startTime);
                }
            }
        }
        // Removing first leaves at most one refresh pending. 3 * 1000 = 3000 ms.
        handler.removeCallbacks(refreshRunnable);
        handler.postDelayed(refreshRunnable, 3 * 1000);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getExtras() != null) {
            handleNotification(intent.getExtras());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        boolean handledOnBackPressed = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                if (blogCallback != null) {
                    // If the blog callback returns false, the press falls back to onBackPressed.
                    // With no callback set, the home button does nothing here.
                    handledOnBackPressed = blogCallback.onBlogBackPressed();
                    if (!handledOnBackPressed) {
                        onBackPressed();
                    }
                }
                break;
            default:

        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mBottomNavigation != null) {
            if (mBottomNavigation.getCurrentItem() == 1) {
                // Returning to the activity while the chat tab is current counts as reading chat.
                setBadgeCount(0);
                UserSession.updateUnreadCountTime(this);
            }
        }

        // UnreadChat
        User user = UserSession.getCurrentUser(this);

        // The unread-chat count is requested only for a user with a non-empty access token.
        if (user != null && !TextUtils.isEmpty(user.getAccessToken())) {
            MyApplication.enqueueJob(new UnreadChatCountJob());
        }
    }

    @Override
    public void onStop() {
        // Drops every pending post on this handler, including refreshRunnable, so no refresh runs
        // while the activity is stopped.
        handler.removeCallbacksAndMessages(null);
        super.onStop();

    }

    /**
     * Role 2 gets an incoming tab whose title reflects the online state, and partners also get a
     * customer tab. All other roles get home, chat, biodata, tips and settings.
     */
    public final void initTabs() {
        int role = UserSession.getCurrentUser(this).getRole();
        boolean isOnline = UserSession.getCurrentUser(this).isIsOnline();
        if (role != 2) {
            tabIcons = new int[]{
                    R.drawable.new_home,
                    R.drawable.newchat,
                    R.drawable.biodata,
                    R.drawable.blog,
                    R.drawable.account,
            };
            tabTitles = new int[]{
                    R.string.tab_home,
                    R.string.tab_chat,
                    R.string.tab_biodata,
                    R.string.tab_tips,
                    R.string.tab_settings,
            };
        } else {
            boolean isPartner = UserSession.getCurrentUser(this).isPartner();
            if (isPartner) {
                // partners also get the customer tab
                tabIcons = new int[]{
                        R.drawable.ic_incoming_call,
                        R.drawable.newchat,
                        R.drawable.tab_customer,
                        R.drawable.blog,
                        R.drawable.account,
                };
                tabTitles = new int[]{
                        isOnline ? R.string.tab_incoming_online : R.string.tab_incoming_offline,
                        R.string.tab_chat,
                        R.string.tab_customer,
                        R.string.tab_tips,
                        R.string.tab_settings,
                };
            } else {
                tabIcons = new int[]{
                        R.drawable.ic_incoming_call,
                        R.drawable.newchat,
                        R.drawable.blog,
                        R.drawable.account,
                };
                tabTitles = new int[]{
                        isOnline ? R.string.tab_incoming_online : R.string.tab_incoming_offline,
                        R.string.tab_chat,
                        R.string.tab_tips,
                        R.string.tab_settings,
                };
            }

        }

    }

    /**
     * The badge always goes on position 1, the chat tab. A count of 3 shows "3". A count of 0 or
     * less shows "", which clears it. The cast to int truncates counts above Integer.MAX_VALUE.
     */
    public final void setBadgeCount(long count) {
        String.valueOf(count);
        AHBottomNavigation ahBottomNavigation = this.mBottomNavigation;
        int position = 1;

        String badgeText;
        if (count > 0) {
             badgeText = String.valueOf(count);
        } else {
             badgeText = "";
        }



        // Position 1 needs at least two items. Every layout has four or five, so this throws only
        // if the bar has not been filled yet.
        ahBottomNavigation.setNotification(new AHNotification.Builder().setText(badgeText).build(), position);
        ShortcutBadger.applyCount(getApplicationContext(), (int) count);

    }

    public void setToolbarVisible(boolean visible) {
        if (visible) {
            this.mToolbar.setVisibility(View.VISIBLE);
        } else {
            this.mToolbar.setVisibility(View.GONE);
        }
    }
    /**
     * Ending a session schedules a single refresh 3 seconds later.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SessionEndEvent event) {
        handler.removeCallbacks(refreshRunnable);
        handler.postDelayed(refreshRunnable, 3 * 1000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Flag event) {

        // Chooses between the online and offline incoming-tab strings from event.enabled, whatever
        // the user's role. These are the strings initTabs uses for role 2.
        AHBottomNavigationItem item = this.mBottomNavigation.getItem(0);
        item.setTitle(event.enabled ? R.string.tab_incoming_online : R.string.tab_incoming_offline);
        mBottomNavigation.refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ToggleFlag event) {
        AHBottomNavigationItem item = this.mBottomNavigation.getItem(0);
        item.setTitle(event.enabled ? R.string.tab_incoming_online : R.string.tab_incoming_offline);
        mBottomNavigation.refresh();
    }

    /**
     * One page per icon. The icon resource decides which fragment a page holds.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {

        public int[] icons;

        public TabPagerAdapter(FragmentManager manager, int[] icons) {
            super(manager);
            this.icons = icons;
        }

        @Override
        public int getCount() {
            return icons.length;
        }

        @Override
        public Fragment getItem(int position) {

            switch (icons[position]) {
                case R.drawable.blog:
                    // Replaced each time the pager creates the blog page, so this field holds the
                    // latest instance.
                    blogFragment = BlogFragment.newInstance(getString(R.string.blog_url), true);
                    return blogFragment;
                case R.drawable.new_home:
                    return new NewHomeFragment();
                case R.drawable.newchat:
                    return new ChatFragment();
                case R.drawable.biodata:
                    return new BiodataFragment();
                case R.drawable.account:
                    return new SettingsFragment();
                case R.drawable.tab_customer:
                    return new CustomerFragment();
                case R.drawable.ic_incoming_call:
                    return new IncomingFragment();
            }

            // Only reached for an icon without a case. Every icon that initTabs uses has one.
            return null;

        }

    }
}
