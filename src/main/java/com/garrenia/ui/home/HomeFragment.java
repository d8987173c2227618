/*
 * Home screen fragment that shows the user's name, a banner carousel and an arc menu of
 * categories, plus a skin screening button. After the view is created it binds views, fills the
 * name, and enqueues a category job and a banner job, each tagged with fragmentId. The results
 * return over EventBus, and only while the fragment is started, between onStart and onStop. Each
 * result handler drops events whose tag differs from fragmentId. Category results become arc menu
 * items; banner results fill an auto-scrolling pager with a page indicator.
 */
package com.garrenia.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norrolor.widget.AutoScrollViewPager;
import com.viewpagerindicator.CirclePageIndicator;
import com.garrenia.MyApplication;
import com.garrenia.model.Category;
import com.garrenia.model.User;
import com.garrenia.ui.skinscreening.UploadSkinImageActivity;
import com.ogaclejapan.arclayout.ArcLayout;

import app.common.UserSession;
import app.jobs.BannerListJob;
import app.jobs.GetCategoriesJob;
import app.core.payload.CategoryListFailedEvent;
import app.payload.BannerPage;
import app.payload.CategoryList;
import app.payload.SignalEvent;
import app.ui.base.BaseActivity;
import app.ui.home.items.ArcLayoutPreDrawListener;
import app.ui.home.items.BannerPagerAdapter;
import app.ui.home.items.CategoryClickListener;
import app.login.listeners.AppUtils;

import mm.com.hope.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends Fragment implements View.OnClickListener{
    /**
     * The instance hash code; it is given to both jobs and compared against the count or total
     * field of incoming events, so only events carrying this value are handled here.
     */
    public final int fragmentId = this.hashCode();

    @BindView(R.id.arc_layout)
    public ArcLayout mArcLayout;
    @BindView(R.id.menu_layout)
    public ViewGroup mMenuLayout;
    @BindView(R.id.pager)
    public AutoScrollViewPager mPager;
    @BindView(R.id.indicator)
    public CirclePageIndicator mIdicator;
    @BindView(R.id.usersetting)
    public TextView mUsersetting;

    public BannerPagerAdapter bannerAdapter;
    public Unbinder unbinder;



    public LinearLayout skinScreeningButton;

    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home,container,false);
        // Looked up by hand rather than bound, so the click listener exists as soon as the view is
        // inflated.
        skinScreeningButton = (LinearLayout)view.findViewById(R.id.btn_skinScreening);
        skinScreeningButton.setOnClickListener(this);
        return view;
    }




    @Override
    public void onClick(View v) {
        // Matched by reference, so clicks from any other view are ignored.
        if(v==skinScreeningButton){
            Context context = getActivity();
            Intent intent = new Intent(context, UploadSkinImageActivity.class);
            context.startActivity(intent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CategoryList event) {
        if (event.count != fragmentId) {
            return;
        }

        // Each category inflates item_home with mArcLayout as parent only for layout params, then
        // adds it explicitly; for example three categories append three children after any already
        // present.
        for (Category category : event.categories) {
            LayoutInflater inflater = LayoutInflater.from(mArcLayout.getContext());
            View view = inflater.inflate(R.layout.item_home, mArcLayout, false);
            TextView text = (TextView) view.findViewById(R.id.text1);
            ImageView image = (ImageView) view.findViewById(R.id.image);

            text.setText(category.getCategoryName());
            AppUtils.loadImage(image, category.getImageUrl(), R.drawable.circle);

            view.setOnClickListener(new CategoryClickListener(this, category));

            mArcLayout.addView(view);
        }

        mMenuLayout.setVisibility(View.VISIBLE);
        // The listener is registered after the items are added and the menu is shown, so it runs
        // before the next draw with all children in place.
        mMenuLayout.getViewTreeObserver().addOnPreDrawListener(new ArcLayoutPreDrawListener(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SignalEvent event) {
    }

    @Override
    public void onDestroyView() {
        // Releases the bound views before the superclass tears down the view.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BannerPage event) {
        if (event.total != fragmentId) {
            return;
        }
        bannerAdapter = new BannerPagerAdapter(event.banners, getContext());
        mPager.setAdapter(bannerAdapter);
        mPager.startAutoScroll();
        mPager.setInterval(3000);
        mPager.setCycle(true);
        mPager.setStopScrollWhenTouch(true);
        mPager.setBorderAnimation(false);
        // Attached after the adapter is set so the indicator reads the pager's pages.
        mIdicator.setViewPager(mPager);


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CategoryListFailedEvent event) {
        // Not filtered by fragmentId, so any started instance shows this message.
        Toast.makeText(getActivity(), getString(R.string.apiConnectionFailed), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Events are only delivered while registered, so a job finishing after onStop does not
        // reach this fragment.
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
        // Picks the first non-null of name, corporate name, full name, user name and nickname; for
        // example with name null and corporate name set, the corporate name is shown. If all are
        // null the text is left as inflated.
        if(UserSession.readUserFromPrefs(getContext()) != null) {
            User user = UserSession.readUserFromPrefs(getContext());

            if (user.getName() != null)
                mUsersetting.setText(user.getName());
            else if (user.getCorporateName() != null)
                mUsersetting.setText(user.getCorporateName());
            else if (user.getFullName() != null)
                mUsersetting.setText(user.getFullName());
            else if (user.getUserName() != null)
                mUsersetting.setText(user.getUserName());
            else if (user.getNickname() != null)
                mUsersetting.setText(user.getNickname());
        }
        // The host activity must be a BaseActivity or the cast throws.
        MyApplication.enqueueJob(new GetCategoriesJob((BaseActivity)getActivity(), 15, 0, fragmentId));
        MyApplication.enqueueJob(new BannerListJob((BaseActivity)getActivity(), fragmentId));

    }

}
