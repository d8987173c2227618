/*
 * Binds the views of NewTopupForm's layout to its @BindView fields and clears them again.
 * ButterKnife.bind in the fragment's onViewCreated constructs this class, which looks up each id
 * in the inflated view and assigns it. The fragment keeps the result as its Unbinder and calls
 * unbind in onDestroyView. Between those two calls the bound fields hold views; after unbind they
 * are null again.
 */
package com.garrenia.ui.topup;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mm.com.hope.R;

/**
 * Holds the fragment only from construction until unbind. A null target marks the binding as
 * already cleared.
 */
public class NewTopupForm_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by the first unbind, which is how a second unbind call is
   * detected.
   */
  public NewTopupForm target;

  /**
   * Looks up all 33 views eagerly. findRequiredView throws IllegalStateException naming the field
   * when an id is missing from the layout, and castView throws when the view has another type. A
   * layout change therefore fails at bind time rather than on first use.
   */
  public NewTopupForm_ViewBinding(NewTopupForm target, View source) {
    this.target = target;

    // Each line pairs a field with the id of the same name and the class its declaration expects.
    // The quoted text only appears in error messages.
    target.onelayout = Utils.castView(Utils.findRequiredView(source, R.id.onelayout, "field 'onelayout'"), R.id.onelayout, "field 'onelayout'", LinearLayout.class);
    target.onecoinimage = Utils.castView(Utils.findRequiredView(source, R.id.onecoinimage, "field 'onecoinimage'"), R.id.onecoinimage, "field 'onecoinimage'", ImageView.class);
    target.oneselect_image = Utils.castView(Utils.findRequiredView(source, R.id.oneselect_image, "field 'oneselect_image'"), R.id.oneselect_image, "field 'oneselect_image'", ImageView.class);
    target.twolayout = Utils.castView(Utils.findRequiredView(source, R.id.twolayout, "field 'twolayout'"), R.id.twolayout, "field 'twolayout'", LinearLayout.class);
    target.twocoinimage = Utils.castView(Utils.findRequiredView(source, R.id.twocoinimage, "field 'twocoinimage'"), R.id.twocoinimage, "field 'twocoinimage'", ImageView.class);
    target.twoselect_image = Utils.castView(Utils.findRequiredView(source, R.id.twoselect_image, "field 'twoselect_image'"), R.id.twoselect_image, "field 'twoselect_image'", ImageView.class);
    target.threelayout = Utils.castView(Utils.findRequiredView(source, R.id.threelayout, "field 'threelayout'"), R.id.threelayout, "field 'threelayout'", LinearLayout.class);
    target.threecoinimage = Utils.castView(Utils.findRequiredView(source, R.id.threecoinimage, "field 'threecoinimage'"), R.id.threecoinimage, "field 'threecoinimage'", ImageView.class);
    target.threeselect_image = Utils.castView(Utils.findRequiredView(source, R.id.threeselect_image, "field 'threeselect_image'"), R.id.threeselect_image, "field 'threeselect_image'", ImageView.class);
    target.fourlayout = Utils.castView(Utils.findRequiredView(source, R.id.fourlayout, "field 'fourlayout'"), R.id.fourlayout, "field 'fourlayout'", LinearLayout.class);
    target.fourcoinimage = Utils.castView(Utils.findRequiredView(source, R.id.fourcoinimage, "field 'fourcoinimage'"), R.id.fourcoinimage, "field 'fourcoinimage'", ImageView.class);
    target.fourselect_image = Utils.castView(Utils.findRequiredView(source, R.id.fourselect_image, "field 'fourselect_image'"), R.id.fourselect_image, "field 'fourselect_image'", ImageView.class);
    target.fivelayout = Utils.castView(Utils.findRequiredView(source, R.id.fivelayout, "field 'fivelayout'"), R.id.fivelayout, "field 'fivelayout'", LinearLayout.class);
    target.fivecoinimage = Utils.castView(Utils.findRequiredView(source, R.id.fivecoinimage, "field 'fivecoinimage'"), R.id.fivecoinimage, "field 'fivecoinimage'", ImageView.class);
    target.fiveselect_image = Utils.castView(Utils.findRequiredView(source, R.id.fiveselect_image, "field 'fiveselect_image'"), R.id.fiveselect_image, "field 'fiveselect_image'", ImageView.class);
    target.sixlayout = Utils.castView(Utils.findRequiredView(source, R.id.sixlayout, "field 'sixlayout'"), R.id.sixlayout, "field 'sixlayout'", LinearLayout.class);
    target.sixcoinimage = Utils.castView(Utils.findRequiredView(source, R.id.sixcoinimage, "field 'sixcoinimage'"), R.id.sixcoinimage, "field 'sixcoinimage'", ImageView.class);
    target.sixselect_image = Utils.castView(Utils.findRequiredView(source, R.id.sixselect_image, "field 'sixselect_image'"), R.id.sixselect_image, "field 'sixselect_image'", ImageView.class);
    target.sevenlayout = Utils.castView(Utils.findRequiredView(source, R.id.sevenlayout, "field 'sevenlayout'"), R.id.sevenlayout, "field 'sevenlayout'", LinearLayout.class);
    target.sevencoinimage = Utils.castView(Utils.findRequiredView(source, R.id.sevencoinimage, "field 'sevencoinimage'"), R.id.sevencoinimage, "field 'sevencoinimage'", ImageView.class);
    target.sevenselect_image = Utils.castView(Utils.findRequiredView(source, R.id.sevenselect_image, "field 'sevenselect_image'"), R.id.sevenselect_image, "field 'sevenselect_image'", ImageView.class);
    target.eightlayout = Utils.castView(Utils.findRequiredView(source, R.id.eightlayout, "field 'eightlayout'"), R.id.eightlayout, "field 'eightlayout'", LinearLayout.class);
    target.eightcoinimage = Utils.castView(Utils.findRequiredView(source, R.id.eightcoinimage, "field 'eightcoinimage'"), R.id.eightcoinimage, "field 'eightcoinimage'", ImageView.class);
    target.eightselect_image = Utils.castView(Utils.findRequiredView(source, R.id.eightselect_image, "field 'eightselect_image'"), R.id.eightselect_image, "field 'eightselect_image'", ImageView.class);
    target.ninelayout = Utils.castView(Utils.findRequiredView(source, R.id.ninelayout, "field 'ninelayout'"), R.id.ninelayout, "field 'ninelayout'", LinearLayout.class);
    target.ninecoinimage = Utils.castView(Utils.findRequiredView(source, R.id.ninecoinimage, "field 'ninecoinimage'"), R.id.ninecoinimage, "field 'ninecoinimage'", ImageView.class);
    target.nineselect_image = Utils.castView(Utils.findRequiredView(source, R.id.nineselect_image, "field 'nineselect_image'"), R.id.nineselect_image, "field 'nineselect_image'", ImageView.class);
    // The last six bindings are the mode checkbox, the custom-amount panel, the button, the amount
    // field and the two labels. Their classes must match the field types in NewTopupForm or
    // castView throws.
    target.checkbox = Utils.castView(Utils.findRequiredView(source, R.id.checkbox, "field 'checkbox'"), R.id.checkbox, "field 'checkbox'", ImageView.class);
    target.topupformlayout = Utils.castView(Utils.findRequiredView(source, R.id.topupformlayout, "field 'topupformlayout'"), R.id.topupformlayout, "field 'topupformlayout'", RelativeLayout.class);
    target.btn_topup = Utils.castView(Utils.findRequiredView(source, R.id.btn_topup, "field 'btn_topup'"), R.id.btn_topup, "field 'btn_topup'", Button.class);
    target.enteramount_edittext = Utils.castView(Utils.findRequiredView(source, R.id.enteramount_edittext, "field 'enteramount_edittext'"), R.id.enteramount_edittext, "field 'enteramount_edittext'", EditText.class);
    target.balance_point = Utils.castView(Utils.findRequiredView(source, R.id.balance_point, "field 'balance_point'"), R.id.balance_point, "field 'balance_point'", TextView.class);
    target.choose_select_hope = Utils.castView(Utils.findRequiredView(source, R.id.choose_select_hope, "field 'choose_select_hope'"), R.id.choose_select_hope, "field 'choose_select_hope'", TextView.class);
  }

  /**
   * Reads target and nulls it before clearing the fields, so a second call throws
   * IllegalStateException instead of running again on an already cleared fragment.
   */
  @Override
  public void unbind() {
    NewTopupForm target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to the old view hierarchy while the
    // fragment object itself stays alive, for example on the back stack after
    // PaymentGatewayFragment replaces it. Any @BindView field added to NewTopupForm needs a
    // matching line here and in the constructor.
    target.onelayout = null;
    target.onecoinimage = null;
    target.oneselect_image = null;
    target.twolayout = null;
    target.twocoinimage = null;
    target.twoselect_image = null;
    target.threelayout = null;
    target.threecoinimage = null;
    target.threeselect_image = null;
    target.fourlayout = null;
    target.fourcoinimage = null;
    target.fourselect_image = null;
    target.fivelayout = null;
    target.fivecoinimage = null;
    target.fiveselect_image = null;
    target.sixlayout = null;
    target.sixcoinimage = null;
    target.sixselect_image = null;
    target.sevenlayout = null;
    target.sevencoinimage = null;
    target.sevenselect_image = null;
    target.eightlayout = null;
    target.eightcoinimage = null;
    target.eightselect_image = null;
    target.ninelayout = null;
    target.ninecoinimage = null;
    target.nineselect_image = null;
    target.checkbox = null;
    target.topupformlayout = null;
    target.btn_topup = null;
    target.enteramount_edittext = null;
    target.balance_point = null;
    target.choose_select_hope = null;
  }
}
