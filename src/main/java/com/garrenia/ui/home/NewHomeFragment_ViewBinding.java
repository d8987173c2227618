/*
 * Connects NewHomeFragment's view fields to the views of an inflated layout and releases them
 * again. ButterKnife.bind in the fragment's onViewCreated creates an instance, and the fragment
 * keeps the returned Unbinder so that onDestroyView can call unbind. The fragment is held as
 * target between those two calls.
 */
package com.garrenia.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrolor.widget.EmptyRecyclerView;

import mm.com.hope.R;

public class NewHomeFragment_ViewBinding implements Unbinder {
  public NewHomeFragment target;

  /**
   * Looks up each view by id and casts it to the field's type. findRequiredView throws if an id is
   * missing from the layout and castView throws if the view has another type, so every field is
   * set once this returns. The quoted field names appear only in those error messages.
   */
  public NewHomeFragment_ViewBinding(NewHomeFragment target, View source) {
    this.target = target;

    target.mProgressContainer = Utils.castView(Utils.findRequiredView(source, R.id.progressContainer, "field 'mProgressContainer'"), R.id.progressContainer, "field 'mProgressContainer'", LinearLayout.class);
    target.mList = Utils.castView(Utils.findRequiredView(source, android.R.id.list, "field 'mList'"), android.R.id.list, "field 'mList'", EmptyRecyclerView.class);
    target.topupcardview = Utils.castView(Utils.findRequiredView(source, R.id.topupcardview, "field 'topupcardview'"), R.id.topupcardview, "field 'topupcardview'", CardView.class);
    target.quickchatcardview = Utils.castView(Utils.findRequiredView(source, R.id.quickchatcardview, "field 'quickchatcardview'"), R.id.quickchatcardview, "field 'quickchatcardview'", CardView.class);
    target.searchdoctorcardview = Utils.castView(Utils.findRequiredView(source, R.id.searchdoctorcardview, "field 'searchdoctorcardview'"), R.id.searchdoctorcardview, "field 'searchdoctorcardview'", CardView.class);
    target.vaccinationinformationcardview = Utils.castView(Utils.findRequiredView(source, R.id.vaccinationinformationcardview, "field 'vaccinationinformationcardview'"), R.id.vaccinationinformationcardview, "field 'vaccinationinformationcardview'", CardView.class);
    target.languageimage = Utils.castView(Utils.findRequiredView(source, R.id.languageimage, "field 'languageimage'"), R.id.languageimage, "field 'languageimage'", ImageView.class);
    target.notificationimage = Utils.castView(Utils.findRequiredView(source, R.id.notificationimage, "field 'notificationimage'"), R.id.notificationimage, "field 'notificationimage'", ImageView.class);
    target.hopecoin = Utils.castView(Utils.findRequiredView(source, R.id.hopecoin, "field 'hopecoin'"), R.id.hopecoin, "field 'hopecoin'", TextView.class);
    target.morning_label = Utils.castView(Utils.findRequiredView(source, R.id.morning_label, "field 'morning_label'"), R.id.morning_label, "field 'morning_label'", TextView.class);
    target.username = Utils.castView(Utils.findRequiredView(source, R.id.username, "field 'username'"), R.id.username, "field 'username'", TextView.class);
  }

  @Override
  public void unbind() {
    NewHomeFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field so the fragment holds no views after its view is destroyed.
    target.mProgressContainer = null;
    target.mList = null;
    target.topupcardview = null;
    target.quickchatcardview = null;
    target.searchdoctorcardview = null;
    target.vaccinationinformationcardview = null;
    target.languageimage = null;
    target.notificationimage = null;
    target.hopecoin = null;
    target.morning_label = null;
    target.username = null;
  }
}
