/*
 * Collects a bank, account number and account name, checks them, and asks for confirmation before
 * handing the request to CashOutConfirmListener. The bank list is filled from FetchBanksJob's
 * BankList event, and selectedBank mirrors the spinner's selection. A progress dialog shown on
 * confirm stays up until a CashOutEvent or a CashOutFailedEvent dismisses it. On success the
 * screen also closes.
 */
package com.garrenia.ui.transaction;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.garrenia.MyApplication;
import com.garrenia.model.Bank;

import java.util.ArrayList;

import app.core.payload.BankListFailedEvent;
import app.core.payload.CashOutEvent;
import app.core.payload.CashOutFailedEvent;
import app.jobs.FetchBanksJob;
import app.payload.BankList;
import app.ui.base.BaseActivity;
import app.ui.cashout.CashOutConfirmListener;
import app.util.MiscUtils;

import mm.com.hope.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Cash out the wallet balance to a bank account: pick the bank, type the account number and
 * holder name, confirm (CashOutConfirmListener sends the request).
 */
public class CashOutActivity extends BaseActivity {

    /**
     * Null while no bank is selected, for example before the bank list arrives.
     */
    public Bank selectedBank;
    public Spinner bankSpinner;
    public EditText accountNumberView;
    public EditText accountNameView;
    public ArrayAdapter<Bank> bankAdapter;
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_out);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.cash_out);

        bankSpinner = (Spinner) findViewById(R.id.bank);
        accountNumberView = (EditText) findViewById(R.id.account_number);
        accountNameView = (EditText) findViewById(R.id.account_name);
        // Not cancelable, so the user waits for the cash-out answer.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.dialog_please_wait));
        progressDialog.setCancelable(false);

        // Starts empty, so selectedBank stays null until banks are loaded.
        bankAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, new ArrayList<Bank>());
        bankAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        bankSpinner.setAdapter(bankAdapter);
        bankSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedBank = bankAdapter.getItem(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                selectedBank = null;
            }
        });

        findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmCashOut();
            }
        });

        MyApplication.enqueueJob(new FetchBanksJob(this));
    }

    public final void confirmCashOut() {
        String accountNumber = accountNumberView.getText().toString().trim();
        String accountName = accountNameView.getText().toString().trim();
        // Every field is checked before returning, so all errors show at once.
        boolean cancel = false;
        if (TextUtils.isEmpty(accountNumber)) {
            accountNumberView.setError(getString(R.string.error_field_required));
            cancel = true;
        }
        if (TextUtils.isEmpty(accountName)) {
            accountNameView.setError(getString(R.string.error_field_required));
            cancel = true;
        }
        if (selectedBank == null) {
            Toast.makeText(this, R.string.select_bank, Toast.LENGTH_SHORT).show();
            cancel = true;
        }
        if (cancel) return;
        // The network is checked only once the form is valid.
        if (!MiscUtils.isNetworkConnected(this)) {
            MiscUtils.showInternetRequiredSnackbar(accountNumberView);
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.confirmation)
                .setMessage(getString(R.string.cash_out_confirm, selectedBank.getBankName(), accountNumber, accountName))
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm, (dialog, which) -> {
                    // Shown before the listener runs so the wait dialog covers the request.
                    progressDialog.show();
                    // The listener is built and invoked directly, with this dialog and button
                    // passed through.
                    new CashOutConfirmListener(this, accountNumber, accountName).onClick(dialog, which);
                })
                .show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BankList event) {
        // Clearing first means a repeated answer replaces the list instead of doubling it; a null
        // bank list leaves it empty.
        bankAdapter.clear();
        if (event.banks != null) bankAdapter.addAll(event.banks);
        bankAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BankListFailedEvent event) {
        // The spinner stays as it was, and no retry is started.
        Toast.makeText(this, R.string.apiConnectionFailed, Toast.LENGTH_SHORT).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CashOutEvent event) {
        // Dismissed before finishing so the dialog window does not outlive the activity.
        progressDialog.dismiss();
        Toast.makeText(this, R.string.cash_out_success, Toast.LENGTH_LONG).show();
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CashOutFailedEvent event) {
        // The screen stays open with the fields intact for another try.
        progressDialog.dismiss();
    }
}
