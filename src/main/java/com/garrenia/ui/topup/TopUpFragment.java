/*
 * Drives the top-up screen: it shows the coin balance and the chosen amount, offers fixed amounts
 * in a list and a spinner, and opens the payment gateway on request. On view creation it starts
 * role and balance jobs behind a modal progress dialog. Their results come back as sticky EventBus
 * events, which are received only between onStart and onStop. A NameValue event stores the order
 * id, a Label event shows the balance, and a PaymentStartEvent replaces the container with a
 * PaymentGatewayFragment carrying that order id and the current amount.
 */
package com.garrenia.ui.topup;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;


import app.util.MiscUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norrolor.widget.EmptyRecyclerView;
import com.garrenia.MyApplication;
import com.garrenia.model.TopUp;

import app.payload.NameValue;
import app.payload.Label;
import app.payload.PaymentStartEvent;
import app.jobs.FetchBalanceRequest;
import app.jobs.FetchRoleTask;
import app.ui.base.BaseActivity;
import app.ui.topup.TopUpAmountSpinnerListener;
import app.ui.topup.TopUpAmountTouchListener;
import app.ui.topup.TopUpItemClickListener;

import java.util.ArrayList;
import java.util.Arrays;

import mm.com.hope.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class TopUpFragment extends Fragment {
    /**
     * The selected amount, passed to the gateway as an int; it starts at 0, which the gateway
     * treats as nothing to pay.
     */
    public Double amount;
    public int selectedIndex;
    public boolean isFirstLoad;
    /**
     * Not cancelable, so the screen stays blocked until an event handler dismisses it.
     */
    public ProgressDialog progressDialog;

    @BindView(R.id.tvTopUpAmt)
    public TextView tvTopUpAmt;

    @BindView(R.id.tvCoinBalance)
    public TextView tvCoinBalance;

    @BindView(R.id.btnTopUp)
    public Button btnTopUp;

    @BindView(R.id.recycler_view_list)
    public EmptyRecyclerView mList;

    @BindView(R.id.spTopUps)
    public Spinner mSpTopUps;

    public ArrayList<TopUp> topUpList = new ArrayList<>();
    public Unbinder unbinder;
    public TopUpAdapter adapter;
    /**
     * Null until a NameValue event arrives, and without it the gateway posts nothing.
     */
    public String orderId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Defines the xml file for the fragment
        return inflater.inflate(R.layout.fragment_top_up, container, false);
    }

    @Override
    public void onDestroyView() {
        // Handlers are unregistered in onStop, which runs before this, so no event reaches the
        // cleared views.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(NameValue event) {
        // Removing the sticky copy stops it from being redelivered the next time onStart
        // registers, for example after returning from the gateway.
        EventBus.getDefault().removeStickyEvent(event);
        if(progressDialog != null)
            progressDialog.dismiss();
        orderId = event.name;


    }

    @Override
    public void onStart() {
        super.onStart();

        // Registering delivers any sticky event that was posted while this fragment was stopped.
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

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.dialog_please_wait));
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);


        adapter = new TopUpAdapter(getContext());
        // Row taps go to TopUpItemClickListener, which is given this fragment.
        adapter.clickListener = new TopUpItemClickListener(this);
        adapter.notifyDataSetChanged();

        // Each job checks connectivity on its own, so when offline the snackbar is requested twice
        // and neither job starts.
        if (MiscUtils.isNetworkConnected(getActivity())) {
            // Shown for each job, and the first event handler to run dismisses it.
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

        // Six fixed options from 5000 to 30000 Ks, in steps of 5000.
        topUpList = new ArrayList<>();
        TopUp topUp = new TopUp();
        topUp.setTopUpAmt(5000D);
        topUp.setCurrency("Ks");
        topUpList.add(topUp);

        TopUp topUp2 = new TopUp();
        topUp2.setTopUpAmt(10000D);
        topUp2.setCurrency("Ks");
        topUpList.add(topUp2);

        TopUp topUp3 = new TopUp();
        topUp3.setTopUpAmt(15000D);
        topUp3.setCurrency("Ks");
        topUpList.add(topUp3);

        TopUp topUp4 = new TopUp();
        topUp4.setTopUpAmt(20000D);
        topUp4.setCurrency("Ks");
        topUpList.add(topUp4);

        TopUp topUp5 = new TopUp();
        topUp5.setTopUpAmt(25000D);
        topUp5.setCurrency("Ks");
        topUpList.add(topUp5);

        TopUp topUp6 = new TopUp();
        topUp6.setTopUpAmt(30000D);
        topUp6.setCurrency("Ks");
        topUpList.add(topUp6);

        // The adapter was created above, so it ends up with exactly these six rows.
        adapter.topUps.addAll(topUpList); // adapter is defined outside
        mList.setAdapter(adapter);

        // Resets the selection to nothing chosen, which is shown as 0 Ks below.
        amount=0.0;
        selectedIndex=0;
        isFirstLoad=true;

        tvTopUpAmt.setText(getString(R.string.amount_ui, String.valueOf(amount.intValue()), "Ks"));

        // load drop down list
        // Spinner Drop down elements
        String topup_lists[] = getResources().getStringArray(R.array.top_up_list);

        // Copied into an ArrayList that the spinner adapter and both listeners share.
        ArrayList<String> topup_list = new ArrayList<String>(Arrays.asList(topup_lists));

        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getContext(), R.layout.top_up_spinner_item, topup_list);

        // attaching data adapter to spinner
        mSpTopUps.setAdapter(dataAdapter);

        // Both listeners receive this fragment and the same option list as the spinner.
        mSpTopUps.setOnItemSelectedListener(new TopUpAmountSpinnerListener(this, topup_list));
        mSpTopUps.setOnTouchListener(new TopUpAmountTouchListener(this, topup_list));
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(Label event) {
        EventBus.getDefault().removeStickyEvent(event);
        if(progressDialog != null)
            progressDialog.dismiss();
        // The balance text is shown exactly as received.
        tvCoinBalance.setText(event.text);


    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(PaymentStartEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        if(progressDialog != null)
            progressDialog.dismiss();

        // The current orderId and amount are copied into arguments now, so later changes here do
        // not reach the opened page; an amount of 15000.0 is sent as 15000.
        PaymentGatewayFragment frag = new PaymentGatewayFragment();
        Bundle args = new Bundle();
        args.putString("ORDER_ID", orderId);
        args.putInt("AMOUNT", amount.intValue());
        frag.setArguments(args);
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.container, frag);
        // The back-stack entry lets a pop return from the gateway to this fragment.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }
}
