/*
 * Shows a confirmation screen for one doctor and sends a chat request for that doctor when the
 * user confirms. The doctor is looked up in DataCache by the "docId" intent extra. onCreate must
 * find the doctor, or the screen closes before any views are bound. onConfirm checks the network,
 * then either asks the user to accept a point charge, when the doctor's category has a price, or
 * calls sendRequest directly. sendRequest shows the progress dialog and enqueues a StartChatJob; a
 * delivered ChatRoomRef event closes the screen with a success toast, while a TimeValue event only
 * dismisses the dialog.
 */
package com.garrenia.ui.confirmation;

import app.util.MiscUtils;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garrenia.MyApplication;
import com.garrenia.model.Doctor;

import app.common.DataCache;
import app.payload.ChatRoomRef;
import app.payload.TimeValue;
import app.jobs.StartChatJob;
import app.ui.base.BaseActivity;
import app.confirmation.ConfirmationClickListener;
import app.login.listeners.AppUtils;

import java.util.Locale;

import mm.com.hope.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConfirmationActivity extends BaseActivity {

    /**
     * Set only after onCreate has found a doctor; it stays null when the screen closes early,
     * which onDestroy checks for.
     */
    public Unbinder unbinder;

    @BindView(R.id.image) public ImageView mImage;
    @BindView(android.R.id.text1) public TextView mText1;
    @BindView(android.R.id.text2) public TextView mText2;
    @BindView(R.id.last_seen) public TextView mLastSeen;

    public ProgressDialog progressDialog;

    /**
     * Passed as the job's note; nothing in this class changes it from the empty string.
     */
    public String requestNote = "";
    public Doctor doctor;

    /**
     * The wait dialog is shown before the job is queued, and it stays up until one of the two
     * event handlers dismisses it.
     */
    public final void sendRequest() {
        progressDialog.show();
        progressDialog.setMessage(getString(R.string.dialog_please_wait));

        MyApplication.enqueueJob(new StartChatJob(doctor.getDoctorId(), null, requestNote));
    }

    @OnClick(R.id.submit)
    public void onConfirm() {
        // When MiscUtils.isNetworkConnected(this) is false, nothing is sent: the internet-required toast shows and the
        // screen closes.
        if (MiscUtils.isNetworkConnected(this)) {
            if (doctor.getCategory().getCategoryPrice() != null) {
                final String originalPrice = doctor.getCategory().getCategoryPrice();
                // The price is held as a string, so a value that is not a number makes parseDouble
                // throw NumberFormatException here. The (int) cast below drops the fraction, so
                // "150.75" is shown as 150 points.
                final double cost = Double.parseDouble(originalPrice);
                // The confirm button's listener is given this activity; cancel has no listener and
                // only closes the dialog.
                new AlertDialog.Builder(this)
                        .setTitle(getResources().getString(R.string.confirmation))
                        .setMessage(getResources().getString(R.string.charge_point_balance_ui, String.valueOf((int) cost)))
                        .setNegativeButton(getResources().getString(R.string.cancel), null)
                        .setPositiveButton(getResources().getString(R.string.confirm), new ConfirmationClickListener(ConfirmationActivity.this)).show();
            } else {
                sendRequest();
            }
        } else {
            Toast.makeText(this, R.string.error_internet_required, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_confirmation);
        // Sets the default locale for the whole process, so later locale-dependent formatting,
        // such as the relative last-seen time, comes out in English.
        Locale.setDefault(Locale.ENGLISH);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // A missing extra yields -1, which the check below treats as invalid, closing the screen.
        long docId = getIntent().getLongExtra("docId", -1);

        if (docId < 0) {
            finish();
            return;
        }

        doctor = DataCache.Holder.INSTANCE.getDoctor(docId);

        if (doctor == null) {
            finish();
            return;
        }

        // Binding happens only after both early returns, so a screen closed for a bad id or a
        // missing doctor never binds views.
        unbinder = ButterKnife.bind(this, getWindow().getDecorView());
        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);

        if (doctor != null) {
            AppUtils.loadThumbnail(mImage, doctor.getPhoto(), R.drawable.placeholder);
            mText1.setText(doctor.getFullName());
            int presenceIcon = doctor.isIsOnline() ? R.drawable.presence_online : R.drawable.presence_offline;
            mText1.setCompoundDrawablesWithIntrinsicBounds(presenceIcon, 0, 0, 0);
            mText2.setText(doctor.getSpecialty());
            // The "Last seen: " prefix is fixed English text, not a string resource.
            mLastSeen.setText("Last seen: " + AppUtils.getRelativeTime(doctor.getLastActivityDate()));
            progressDialog.dismiss();
        }
    }

    /**
     * unbinder is null when onCreate returned before binding, hence the check.
     */
    @Override public void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }


    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * A ChatRoomRef is taken as the request succeeding: the dialog goes away, a toast shows and
     * the screen closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void onEventMainThread(ChatRoomRef event) {
        progressDialog.dismiss();
        Toast.makeText(this, getString(R.string.request_sent_successfully), Toast.LENGTH_SHORT).show();
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TimeValue event) {
        // Only the dialog is dismissed; the screen stays open and onConfirm can run again.
        progressDialog.dismiss();
    }
}
