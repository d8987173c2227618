/*
 * Connects HomeFragment2019's view fields to the views of its inflated layout and clears them
 * again. The constructor resolves each field by id and type as soon as it runs; unbind reverses
 * that, and HomeFragment2019 reaches it through the Unbinder that ButterKnife.bind returns in
 * onViewCreated.
 */
package com.garrenia.ui.home;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrolor.widget.EmptyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;

import mm.com.hope.R;

public class HomeFragment2019_ViewBinding implements Unbinder {
  public HomeFragment2019 target;

  /**
   * Each lookup throws if the id is missing from the layout or the view has another type, so a
   * layout change shows up at binding time rather than as a null later. The points id is looked up
   * the same way, which makes it required in the layout too.
   */
  public HomeFragment2019_ViewBinding(HomeFragment2019 target, View source) {
    this.target = target;

    target.mGreet = Utils.castView(Utils.findRequiredView(source, R.id.greet, "field 'mGreet'"), R.id.greet, "field 'mGreet'", TextView.class);
    target.mUserName = Utils.castView(Utils.findRequiredView(source, R.id.user_name, "field 'mUserName'"), R.id.user_name, "field 'mUserName'", TextView.class);
    target.mAppBarLayout = Utils.castView(Utils.findRequiredView(source, R.id.app_bar_layout, "field 'mAppBarLayout'"), R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mGreetLayout = Utils.castView(Utils.findRequiredView(source, R.id.greet_layout, "field 'mGreetLayout'"), R.id.greet_layout, "field 'mGreetLayout'", RelativeLayout.class);
    target.tvCoinBalance = Utils.castView(Utils.findRequiredView(source, R.id.tv_coin_balance, "field 'tvCoinBalance'"), R.id.tv_coin_balance, "field 'tvCoinBalance'", TextView.class);
    target.layoutCoinBalance = Utils.castView(Utils.findRequiredView(source, R.id.layout_coin_balance, "field 'layoutCoinBalance'"), R.id.layout_coin_balance, "field 'layoutCoinBalance'", LinearLayout.class);
    target.mProgressContainer = Utils.castView(Utils.findRequiredView(source, R.id.progressContainer, "field 'mProgressContainer'"), R.id.progressContainer, "field 'mProgressContainer'", LinearLayout.class);
    target.mList = Utils.castView(Utils.findRequiredView(source, android.R.id.list, "field 'mList'"), android.R.id.list, "field 'mList'", EmptyRecyclerView.class);
    target.notif = Utils.castView(Utils.findRequiredView(source, R.id.notification, "field 'notif'"), R.id.notification, "field 'notif'", ImageButton.class);
    target.mLang = Utils.castView(Utils.findRequiredView(source,R.id.language,"field 'mLang'"),R.id.language,"field 'mLang'",ImageButton.class);
    TextView points = Utils.castView(Utils.findRequiredView(source,R.id.points,"field 'mPoints'"),R.id.points,"field 'mPoints'",TextView.class);
  }

  @Override
  public void unbind() {
    HomeFragment2019 target = this.target;
    // A second unbind throws, so the owner must unbind exactly once per bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the detached views be collected while the fragment object lives on,
    // and any use of them after onDestroyView fails on null.
    target.mGreet = null;
    target.mUserName = null;
    target.mAppBarLayout = null;
    target.mGreetLayout = null;
	  target.tvCoinBalance = null;
	  target.layoutCoinBalance = null;
    target.mProgressContainer = null;
    target.mList = null;
    target.notif = null;
    target.mLang = null;

  }
}
