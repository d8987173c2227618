package app.card.dialog;

import androidx.appcompat.app.AlertDialog;
import android.os.Bundle;


import com.garrenia.MyApplication;

import app.payload.PaymentList;
import app.payload.RequestFailedEvent;
import app.core.payload.CardListEvent;
import app.core.payload.CardAddedEvent;
import app.payload.TextHolder;
import app.core.payload.CardDefaultEvent;
import app.jobs.ClientTokenJob;
import app.ui.base.BaseActivity;

import e.d.a.a0.v;
import e.d.a.x.l_2;
import e.d.a.y.c_2;
import e.d.a.y.j_2;

import mm.com.hope.R;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseCardEventActivity extends BaseActivity implements c_2, j_2 {

    public e.d.a.b_2 database;
    public String accountKey;

    @Override
    public void i(Exception exception) {
        if (exception instanceof e.d.a.x.j_2) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setMessage(exception.getMessage());
            alertDialogBuilder.setPositiveButton(getResources().getString(R.string.ok),
                    (dialog, which) -> dialog.dismiss());

            alertDialogBuilder.show();
        } else {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setMessage(getResources().getString(R.string.error_occurs));
            alertDialogBuilder.setPositiveButton(getResources().getString(R.string.ok),
                    (dialog, which) -> dialog.dismiss());

            alertDialogBuilder.show();
        }
    }

    public void loadData() {
        MyApplication.enqueueJob(new ClientTokenJob(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs on every creation, so each recreation of the activity enqueues another ClientTokenJob.
        this.loadData();
    }

    /**
     * These handlers do nothing here; such events are ignored unless a subclass overrides them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandle(CardAddedEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandle(CardDefaultEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandle(RequestFailedEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandle(CardListEvent result) {

    }

    @Override
    public void b(v result) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandle(TextHolder accountKey) {
        // The key is stored even if opening the database fails; database then keeps its previous
        // value, possibly null.
        this.accountKey = accountKey.text;
        try {
            this.database = e.d.a.b_2.k(this, accountKey.text);
        } catch (l_2 ex) {
            ex.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandle(PaymentList result) {

    }
}
