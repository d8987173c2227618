/*
 * Lets the user pick a top-up amount, either from nine preset tiles or as a typed custom amount,
 * and then hands the order to a payment screen. onViewCreated binds the views, wires the listeners
 * and queues two background jobs. Their results come back as sticky EventBus events: a NameValue
 * supplies orderId and a Label supplies the balance text. The top-up button needs that orderId
 * before it opens a confirmation dialog. A later PaymentStartEvent replaces this fragment with
 * PaymentGatewayFragment, passing the order id and the amount. The tile handlers, the checkbox
 * toggle and the button all read and write the shared state in amountMode and selectedAmount.
 */
package com.garrenia.ui.topup;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.ui.base.BaseActivity;
import app.ui.topup.TopUpConfirmListener;
import app.ui.topup.TopUpEnableListener;
import app.jobs.FetchBalanceRequest;
import app.jobs.FetchRoleTask;
import app.payload.Label;
import app.payload.NameValue;
import app.payload.PaymentStartEvent;
import app.util.MiscUtils;

import com.garrenia.MyApplication;

import java.util.ArrayList;
import java.util.List;

import mm.com.hope.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewTopupForm extends Fragment implements View.OnClickListener {

    // 0 = preset coin amounts, 1 = custom amount entered by the user
    public int amountMode;
    /**
     * The current amount, written by tile taps in preset mode. In custom mode it is overwritten
     * from the edit text only when the top-up button is pressed. It is always sent truncated to
     * int, so 3000.0 becomes 3000.
     */
    public Double selectedAmount;
    /**
     * One non-cancelable spinner is shared by both startup jobs. Whichever of the three event
     * handlers runs first dismisses it.
     */
    public ProgressDialog progressDialog;
    public Unbinder unbinder;
    List<Integer> amountlist;
    /**
     * Stays null until the sticky NameValue event arrives. While it is null, the top-up button
     * case in onClick does nothing.
     */
    public String orderId;
    /**
     * Each of the nine tiles has a clickable layout, a coin image that swaps between selected and
     * unselected art, and a tick image that is visible only on the selected tile. These fields are
     * filled by NewTopupForm_ViewBinding, so they are null before onViewCreated and after
     * onDestroyView.
     */
    @BindView(R.id.onelayout)
    public LinearLayout onelayout;
    @BindView(R.id.onecoinimage)
    public ImageView onecoinimage;
    @BindView(R.id.oneselect_image)
    public ImageView oneselect_image;
    @BindView(R.id.twolayout)
    public LinearLayout twolayout;
    @BindView(R.id.twocoinimage)
    public ImageView twocoinimage;
    @BindView(R.id.twoselect_image)
    public ImageView twoselect_image;
    @BindView(R.id.threelayout)
    public LinearLayout threelayout;
    @BindView(R.id.threecoinimage)
    public ImageView threecoinimage;
    @BindView(R.id.threeselect_image)
    public ImageView threeselect_image;
    @BindView(R.id.fourlayout)
    public LinearLayout fourlayout;
    @BindView(R.id.fourcoinimage)
    public ImageView fourcoinimage;
    @BindView(R.id.fourselect_image)
    public ImageView fourselect_image;
    @BindView(R.id.fivelayout)
    public LinearLayout fivelayout;
    @BindView(R.id.fivecoinimage)
    public ImageView fivecoinimage;
    @BindView(R.id.fiveselect_image)
    public ImageView fiveselect_image;
    @BindView(R.id.sixlayout)
    public LinearLayout sixlayout;
    @BindView(R.id.sixcoinimage)
    public ImageView sixcoinimage;
    @BindView(R.id.sixselect_image)
    public ImageView sixselect_image;
    @BindView(R.id.sevenlayout)
    public LinearLayout sevenlayout;
    @BindView(R.id.sevencoinimage)
    public ImageView sevencoinimage;
    @BindView(R.id.sevenselect_image)
    public ImageView sevenselect_image;
    @BindView(R.id.eightlayout)
    public LinearLayout eightlayout;
    @BindView(R.id.eightcoinimage)
    public ImageView eightcoinimage;
    @BindView(R.id.eightselect_image)
    public ImageView eightselect_image;
    @BindView(R.id.ninelayout)
    public LinearLayout ninelayout;
    @BindView(R.id.ninecoinimage)
    public ImageView ninecoinimage;
    @BindView(R.id.nineselect_image)
    public ImageView nineselect_image;
    /**
     * Tapping this image toggles between preset and custom mode, and its icon shows the current
     * mode.
     */
    @BindView(R.id.checkbox)
    public ImageView checkbox;
    /**
     * Holds the custom amount entry and is visible only in custom mode.
     */
    @BindView(R.id.topupformlayout)
    public RelativeLayout topupformlayout;
    @BindView(R.id.btn_topup)
    public Button btn_topup;
    @BindView(R.id.enteramount_edittext)
    public EditText enteramount_edittext;
    @BindView(R.id.balance_point)
    public TextView balance_point;
    @BindView(R.id.choose_select_hope)
    public TextView choose_select_hope;


    /**
     * Starts in preset mode with 3000 chosen. This matches the first tile that selectDefaultCoin
     * marks and the label text that onViewCreated writes.
     */
    public NewTopupForm() {
        this.amountlist=new ArrayList<>();
        selectedAmount = Double.valueOf(3000);
        amountMode = 0;

    }

    private final static char[] HEX_CHARS = "0123456789ABCDEF".toCharArray();

    /**
     * Paints one tile as selected (coin art with a visible tick) or unselected (grey coin art with
     * the tick GONE, so it takes no space). It does nothing unless amountMode is 0. Callers that
     * switch modes must therefore clear tiles before setting amountMode to 1, and set it back to 0
     * before reselecting.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public void setCoinSelected(ImageView coinImage, ImageView selectImage, boolean isSelected) {
        int i = amountMode;
        if (i == 0) {

            if (isSelected) {
                coinImage.setImageDrawable(getResources().getDrawable(R.drawable.hope_coin));
                selectImage.setVisibility(View.VISIBLE);
            } else {

                coinImage.setImageDrawable(getResources().getDrawable(R.drawable.unselect_coin));
                selectImage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Marks the first tile and clears the other eight. Like every tile update, it only takes
     * effect while amountMode is 0.
     */
    public void selectDefaultCoin() {
        setCoinSelected(onecoinimage, oneselect_image, true);
        setCoinSelected(twocoinimage, twoselect_image, false);
        setCoinSelected(threecoinimage, threeselect_image, false);
        setCoinSelected(fourcoinimage, fourselect_image, false);
        setCoinSelected(fivecoinimage, fiveselect_image, false);
        setCoinSelected(sixcoinimage, sixselect_image, false);
        setCoinSelected(sevencoinimage, sevenselect_image, false);
        setCoinSelected(eightcoinimage, eightselect_image, false);
        setCoinSelected(ninecoinimage, nineselect_image, false);

    }

    /**
     * Inflates dialog_topup_confirm and gives the window a transparent background so the layout's
     * own shape shows. It puts the amount into the topup_confirm_ui message. OK and Cancel get
     * listeners that receive this fragment and the dialog, and OK also gets the order id. The
     * caller has already truncated the amount to int.
     */
    public final void showConfirmDialog(final String orderId, final int amount) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_topup_confirm, (ViewGroup) null);
        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        ((TextView) dialogView.findViewById(R.id.tv_message)).setText(getString(R.string.topup_confirm_ui, new Object[]{Integer.valueOf(amount)}));
        ((TextView) dialogView.findViewById(R.id.tv_ok)).setOnClickListener(new TopUpConfirmListener(this, orderId, dialog));
        ((TextView) dialogView.findViewById(R.id.tv_cancel)).setOnClickListener(new TopUpEnableListener(this, dialog));
        if (!dialog.isShowing()) {
            btn_topup.setEnabled(true);
        }
        dialog.show();
    }

    /**
     * One handler serves the nine tiles and the top-up button. Each tile case changes
     * selectedAmount and the label only in preset mode. It then repaints all nine tiles so that
     * only the tapped one is marked, and that repaint is itself a no-op outside preset mode.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.onelayout:
                // Tile one stands for 3000. The other eight cases follow the same pattern with
                // 5000, 10000, 15000 and up to 40000.
                if (amountMode == 0) {
                    selectedAmount = Double.valueOf(3000);
                    choose_select_hope.setText("3,000 hopes = 3,000MMK");
                }
                setCoinSelected(onecoinimage, oneselect_image, true);
                setCoinSelected(twocoinimage, twoselect_image, false);
                setCoinSelected(threecoinimage, threeselect_image, false);
                setCoinSelected(fourcoinimage, fourselect_image, false);
                setCoinSelected(fivecoinimage, fiveselect_image, false);
                setCoinSelected(sixcoinimage, sixselect_image, false);
                setCoinSelected(sevencoinimage, sevenselect_image, false);
                setCoinSelected(eightcoinimage, eightselect_image, false);
                setCoinSelected(ninecoinimage, nineselect_image, false);
                break;

            case R.id.twolayout:
                if (amountMode == 0) {
                    selectedAmount = Double.valueOf(5000);
                    choose_select_hope.setText("5,000 hopes = 5,000MMK");
                }
                setCoinSelected(onecoinimage, oneselect_image, false);
                setCoinSelected(twocoinimage, twoselect_image, true);
                setCoinSelected(threecoinimage, threeselect_image, false);
                setCoinSelected(fourcoinimage, fourselect_image, false);
                setCoinSelected(fivecoinimage, fiveselect_image, false);
                setCoinSelected(sixcoinimage, sixselect_image, false);
                setCoinSelected(sevencoinimage, sevenselect_image, false);
                setCoinSelected(eightcoinimage, eightselect_image, false);
                setCoinSelected(ninecoinimage, nineselect_image, false);
                break;

            case R.id.threelayout:
                if (amountMode == 0) {
                    selectedAmount = Double.valueOf(10000);
                    choose_select_hope.setText("10,000 hopes = 10,000MMK");
                }
                setCoinSelected(onecoinimage, oneselect_image, false);
                setCoinSelected(twocoinimage, twoselect_image, false);
                setCoinSelected(threecoinimage, threeselect_image, true);
                setCoinSelected(fourcoinimage, fourselect_image, false);
                setCoinSelected(fivecoinimage, fiveselect_image, false);
                setCoinSelected(sixcoinimage, sixselect_image, false);
                setCoinSelected(sevencoinimage, sevenselect_image, false);
                setCoinSelected(eightcoinimage, eightselect_image, false);
                setCoinSelected(ninecoinimage, nineselect_image, false);
                break;

            case R.id.fourlayout:
                if (amountMode == 0) {
                    selectedAmount = Double.valueOf(15000);
                    choose_select_hope.setText("15,000 hopes = 15,000MMK");
                }
                setCoinSelected(onecoinimage, oneselect_image, false);
                setCoinSelected(twocoinimage, twoselect_image, false);
                setCoinSelected(threecoinimage, threeselect_image, false);
                setCoinSelected(fourcoinimage, fourselect_image, true);
                setCoinSelected(fivecoinimage, fiveselect_image, false);
                setCoinSelected(sixcoinimage, sixselect_image, false);
                setCoinSelected(sevencoinimage, sevenselect_image, false);
                setCoinSelected(eightcoinimage, eightselect_image, false);
                setCoinSelected(ninecoinimage, nineselect_image, false);
                break;

            case R.id.fivelayout:
                if (amountMode == 0) {
                    selectedAmount = Double.valueOf(20000);
                    choose_select_hope.setText("20,000 hopes = 20,000MMK");
                }
                setCoinSelected(onecoinimage, oneselect_image, false);
                setCoinSelected(twocoinimage, twoselect_image, false);
                setCoinSelected(threecoinimage, threeselect_image, false);
                setCoinSelected(fourcoinimage, fourselect_image, false);
                setCoinSelected(fivecoinimage, fiveselect_image, true);
                setCoinSelected(sixcoinimage, sixselect_image, false);
                setCoinSelected(sevencoinimage, sevenselect_image, false);
                setCoinSelected(eightcoinimage, eightselect_image, false);
                setCoinSelected(ninecoinimage, nineselect_image, false);
                break;

            case R.id.sixlayout:
                if (amountMode == 0) {
                    selectedAmount = Double.valueOf(25000);
                    choose_select_hope.setText("25,000 hopes = 25,000MMK");
                }
                setCoinSelected(onecoinimage, oneselect_image, false);
                setCoinSelected(twocoinimage, twoselect_image, false);
                setCoinSelected(threecoinimage, threeselect_image, false);
                setCoinSelected(fourcoinimage, fourselect_image, false);
                setCoinSelected(fivecoinimage, fiveselect_image, false);
                setCoinSelected(sixcoinimage, sixselect_image, true);
                setCoinSelected(sevencoinimage, sevenselect_image, false);
                setCoinSelected(eightcoinimage, eightselect_image, false);
                setCoinSelected(ninecoinimage, nineselect_image, false);
                break;

            case R.id.sevenlayout:
                if (amountMode == 0) {
                    selectedAmount = Double.valueOf(30000);
                    choose_select_hope.setText("30,000 hopes = 30,000MMK");
                }
                setCoinSelected(onecoinimage, oneselect_image, false);
                setCoinSelected(twocoinimage, twoselect_image, false);
                setCoinSelected(threecoinimage, threeselect_image, false);
                setCoinSelected(fourcoinimage, fourselect_image, false);
                setCoinSelected(fivecoinimage, fiveselect_image, false);
                setCoinSelected(sixcoinimage, sixselect_image, false);
                setCoinSelected(sevencoinimage, sevenselect_image, true);
                setCoinSelected(eightcoinimage, eightselect_image, false);
                setCoinSelected(ninecoinimage, nineselect_image, false);
                break;

            case R.id.eightlayout:
                if (amountMode == 0) {
                    selectedAmount = Double.valueOf(35000);
                    choose_select_hope.setText("35,000 hopes = 35,000MMK");
                }
                setCoinSelected(onecoinimage, oneselect_image, false);
                setCoinSelected(twocoinimage, twoselect_image, false);
                setCoinSelected(threecoinimage, threeselect_image, false);
                setCoinSelected(fourcoinimage, fourselect_image, false);
                setCoinSelected(fivecoinimage, fiveselect_image, false);
                setCoinSelected(sixcoinimage, sixselect_image, false);
                setCoinSelected(sevencoinimage, sevenselect_image, false);
                setCoinSelected(eightcoinimage, eightselect_image, true);
                setCoinSelected(ninecoinimage, nineselect_image, false);
                break;

            case R.id.ninelayout:
                if (amountMode == 0) {
                    selectedAmount = Double.valueOf(40000);
                    choose_select_hope.setText("40,000 hopes = 40,000MMK");
                }
                setCoinSelected(onecoinimage, oneselect_image, false);
                setCoinSelected(twocoinimage, twoselect_image, false);
                setCoinSelected(threecoinimage, threeselect_image, false);
                setCoinSelected(fourcoinimage, fourselect_image, false);
                setCoinSelected(fivecoinimage, fiveselect_image, false);
                setCoinSelected(sixcoinimage, sixselect_image, false);
                setCoinSelected(sevencoinimage, sevenselect_image, false);
                setCoinSelected(eightcoinimage, eightselect_image, false);
                setCoinSelected(ninecoinimage, nineselect_image, true);
                break;

            // Nothing happens here until orderId has arrived through the NameValue event.
            case R.id.btn_topup:
                if (orderId != null) {
                    if (amountMode == 0) {
                        if (selectedAmount > 0) {

                            btn_topup.setEnabled(false);
                            showConfirmDialog(orderId, selectedAmount.intValue());
                        }
                    } else if (!enteramount_edittext.getText().toString().isEmpty()) {
                        // In custom mode, the typed text becomes selectedAmount only at this
                        // point. parseDouble throws NumberFormatException for non-numeric text
                        // such as "12a", and intValue then truncates, so 1500.9 is sent as 1500.
                        selectedAmount = Double.parseDouble(enteramount_edittext.getText().toString());
                        btn_topup.setEnabled(false);
                        showConfirmDialog(orderId, selectedAmount.intValue());
                    }
                }
                break;


        }

    }

    /**
     * This method only inflates the layout. View binding and listener setup wait for
     * onViewCreated, once the hierarchy exists.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.newtopupform_fragment, container, false);
    }

    /**
     * Unbinding nulls all bound fields. A second unbind on the same Unbinder throws, so it must
     * run once per bind.
     */
    @Override
    public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * The subscription is sticky and runs on the main thread. A NameValue posted before
     * registration is still delivered when onStart registers. Removing it afterwards keeps it from
     * being delivered again on the next onStart. Its name becomes the orderId that the top-up
     * button needs.
     */
    @Subscribe(
            sticky = true,
            threadMode = ThreadMode.MAIN
    )
    public void onEventMainThread(NameValue event) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        this.orderId = event.name;
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * onStart runs after onViewCreated, so sticky results from the startup jobs only reach the
     * handlers once the views are bound.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    /**
     * onStop runs before onDestroyView, so handlers stop receiving events before unbind nulls the
     * views they write to. Sticky events posted while the fragment is stopped wait for the next
     * onStart.
     */
    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This must come first, because every following line uses bound views.
        unbinder = ButterKnife.bind(this, view);
        onelayout.setOnClickListener(this);
        twolayout.setOnClickListener(this);
        threelayout.setOnClickListener(this);
        fourlayout.setOnClickListener(this);
        fivelayout.setOnClickListener(this);
        sixlayout.setOnClickListener(this);
        sevenlayout.setOnClickListener(this);
        eightlayout.setOnClickListener(this);
        ninelayout.setOnClickListener(this);
        // amountMode is still 0 from the constructor, so this call does mark the first tile.
        selectDefaultCoin();
        topupformlayout.setVisibility(View.GONE);
        btn_topup.setOnClickListener(this);
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.dialog_please_wait));
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);

        choose_select_hope.setText("3,000 hopes = 3,000MMK");
        // Each job is queued only when a network is available. Offline, neither job is queued,
        // showInternetRequiredSnackbar is called once per check, and orderId stays null.
        if (MiscUtils.isNetworkConnected(getActivity())) {
            progressDialog.show();
            MyApplication.enqueueJob(new FetchRoleTask((BaseActivity) getActivity()));

        } else {
            MiscUtils.showInternetRequiredSnackbar(getView());
        }

        if (MiscUtils.isNetworkConnected(getActivity())) {
            progressDialog.show();
            MyApplication.enqueueJob(new FetchBalanceRequest((BaseActivity) getActivity()));

        } else {
            MiscUtils.showInternetRequiredSnackbar(getView());
        }

        // Switches between preset tiles and a typed amount.
        checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Switching to custom mode: the tiles are cleared while amountMode is still 0,
                // because setCoinSelected ignores calls once it is 1. The label reads zero until
                // the typed amount is parsed on top-up.
                if (amountMode == 0) {

                    checkbox.setImageDrawable(getResources().getDrawable(R.drawable.ic_baseline_check_circle_24));
                    topupformlayout.setVisibility(View.VISIBLE);
                    choose_select_hope.setText("0 hopes = 0MMK");
                    setCoinSelected(onecoinimage, oneselect_image, false);
                    setCoinSelected(twocoinimage, twoselect_image, false);
                    setCoinSelected(threecoinimage, threeselect_image, false);
                    setCoinSelected(fourcoinimage, fourselect_image, false);
                    setCoinSelected(fivecoinimage, fiveselect_image, false);
                    setCoinSelected(sixcoinimage, sixselect_image, false);
                    setCoinSelected(sevencoinimage, sevenselect_image, false);
                    setCoinSelected(eightcoinimage, eightselect_image, false);
                    setCoinSelected(ninecoinimage, nineselect_image, false);
                    amountMode = 1;

                } else {

                    // amountMode goes back to 0 before selectDefaultCoin so that the repaint takes
                    // effect. The amount and the label return to the first tile's 3000.
                    amountMode = 0;
                    selectDefaultCoin();
                    selectedAmount = Double.valueOf(3000);
                    choose_select_hope.setText("3,000 hopes = 3,000MMK");
                    topupformlayout.setVisibility(View.GONE);
                    checkbox.setImageDrawable(getResources().getDrawable(R.drawable.ic_baseline_panorama_fish_eye_24));

                }

            }
        });

    }

    /**
     * Shows the balance text with a points suffix, so a text of 1200 appears as "1200 points". It
     * then removes the sticky event so it is not delivered again on the next onStart.
     */
    @Subscribe(
            sticky = true,
            threadMode = ThreadMode.MAIN
    )
    public void onEventMainThread(Label event) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        balance_point.setText(event.text + " points");
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Opens the payment screen using orderId and selectedAmount as they stand when this event is
     * delivered. getActivity is used while registered, which lies inside the fragment's started
     * state.
     */
    @Subscribe(
            sticky = true,
            threadMode = ThreadMode.MAIN
    )
    public void onEventMainThread(PaymentStartEvent event) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        String orderId=this.orderId;
        int amount=selectedAmount.intValue();

        PaymentGatewayFragment f=new PaymentGatewayFragment();

        // The order id and amount travel under the keys ORDER_ID and AMOUNT, and the receiving
        // fragment must read the same keys.
        Bundle bundle = new Bundle();
        bundle.putString("ORDER_ID", orderId);
        bundle.putInt("AMOUNT", amount);
        f.setArguments(bundle);

        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Replaces whatever sits in R.id.container and records the transaction, so Back reverses
        // the replace.
        fragmentTransaction.replace(R.id.container, f);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();

        EventBus.getDefault().removeStickyEvent(event);
    }


}
