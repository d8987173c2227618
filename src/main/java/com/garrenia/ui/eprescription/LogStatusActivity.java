/*
 * Shows the status screen for one prescription that arrives as JSON in the "Prescription" extra,
 * fills the header from it, and then loads that prescription's log entries. onCreate parses the
 * prescription and enqueues a job for the first 15 log entries of its dispatch, tagged with
 * requestCode. It then sets the status label, icon, location name, address and dates from the
 * prescription's status code, which runs from 1 to 4. The job's reply comes back as a
 * LogStatusList event on the main thread. Only a reply whose count equals requestCode is reversed
 * and appended to the adapter. The phone row and call button appear only for status 1.
 */
package com.garrenia.ui.eprescription;

import app.util.MiscUtils;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garrenia.MyApplication;
import com.garrenia.model.Prescription;

import app.payload.LogStatusList;
import app.jobs.GetPrescriptionLogStatusJob;
import app.ui.base.BaseActivity;
import app.prescription.LogStatusAdapter;
import app.login.listeners.AppUtils;

import java.util.Collections;
import java.util.Locale;

import mm.com.hope.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LogStatusActivity extends BaseActivity {
    public TextView statusText;
    public TextView nameText;
    public TextView addressText;
    public TextView phoneText;
    public TextView dispatchDateText;
    public TextView issueDateText;
    public ImageView iconImage;
    public TextView topDateText;
    public TextView issueByText;
    public RecyclerView logRecyclerView;
    public LogStatusAdapter logAdapter;
    public Prescription prescription;
    public ImageView callButton;

    /**
     * The identity hash of this instance travels with the job and returns as event.count, so a
     * reply meant for another instance of this screen is ignored.
     */
    public int requestCode = hashCode();
    public final static int DEFAULT_ID = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log_status);
        // This sets the default locale for the whole process, so it also changes later
        // locale-dependent formatting outside this screen.
        Locale.setDefault(Locale.ENGLISH);
        getSupportActionBar().setTitle(
                getString(R.string.status));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        logRecyclerView = (RecyclerView) findViewById(R.id.logRV);
        logAdapter = new LogStatusAdapter();
        logRecyclerView.setAdapter(logAdapter);

        statusText = (TextView) findViewById(R.id.status);
        nameText = (TextView) findViewById(R.id.name);
        addressText = (TextView) findViewById(R.id.address);
        phoneText = (TextView) findViewById(R.id.telNo);
        dispatchDateText = (TextView) findViewById(R.id.dateData);
        callButton = (ImageView) findViewById(R.id.callBtn);
        iconImage = (ImageView) findViewById(R.id.icon);
        issueDateText = (TextView) findViewById(R.id.issueDate);
        topDateText = (TextView) findViewById(R.id.topDate);
        issueByText = (TextView) findViewById(R.id.issueBy);

        // Without extras, prescription stays null: no job is enqueued, and every header view keeps
        // its layout text.
        if (getIntent().getExtras() != null) {
            prescription = Prescription
                    .fromJson(getIntent()
                            .getExtras().getString("Prescription"));
        }

        // The offset is the count of an adapter created a few lines above, so this first request
        // starts at the beginning of the log.
        int offset = logAdapter.getItemCount();

        // The log is fetched by dispatch id, so a prescription with no dispatch sends no request
        // and never receives a LogStatusList reply.
        if (prescription != null && prescription.getDispatch() != null) {
            MyApplication.enqueueJob(new GetPrescriptionLogStatusJob(
                    LogStatusActivity.this, String.valueOf(prescription.getDispatch().getDispatchId()), offset, 15, requestCode
            ));
        }

        if (prescription != null) {
            // This creation date is only provisional, because onEventMainThread overwrites
            // issueDateText once a matching reply arrives.
            issueDateText.setText(getString(R.string.date_value, AppUtils.formatDateTime(prescription.getCreateDate())));
            iconImage.setImageDrawable(getPresImage(prescription.getPrescriptionStatus()));
            topDateText.setText(AppUtils.formatDateTime(prescription.getCreateDate()));
            if (prescription.getDoctor() != null) {
                issueByText.setText(getString(R.string.issue_by_on, prescription.getDoctor().getFullName()));
            }
            statusText.setText(getPrescriptionStatus(prescription.getPrescriptionStatus()));
            nameText.setText(getLocationName(prescription.getPrescriptionStatus()));
            addressText.setText(getLocationAddress(prescription.getPrescriptionStatus()));
            // Status 1 is the only case that shows the phone row and call button, because the
            // phone number shown is the dispatch outlet's.
            phoneText.setVisibility(prescription.getPrescriptionStatus() == 1 ? View.VISIBLE : View.GONE);
            callButton.setVisibility(prescription.getPrescriptionStatus() == 1 ? View.VISIBLE : View.GONE);

            callButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener reads prescription at the moment of the tap. With no dispatch
                    // or outlet the tap does nothing, and a null intent from createDialIntent is
                    // skipped in the same way.
                    if (prescription.getDispatch() != null && prescription.getDispatch().getAlproOutlet() != null) {
                        Intent dialerIntent = MiscUtils.createDialIntent(LogStatusActivity.this, prescription
                                .getDispatch().getAlproOutlet().getPhoneNumber());
                        if (null != dialerIntent) {
                            callButton.getContext().startActivity(dialerIntent);
                        }
                    }
                }
            });

            if (prescription.getDispatch() != null) {
                dispatchDateText.setText(AppUtils.formatDateTime(prescription.getDispatch().getCreatedDate()));
                if (prescription.getDispatch().getAlproOutlet() != null) {
                    phoneText.setText(prescription.getDispatch().getAlproOutlet().getPhoneNumber());
                }
            }
        }
    }

    /**
     * Codes outside 1 to 4, including 0, return the literal "No Status" instead of a string
     * resource.
     */
    private String getPrescriptionStatus(int prescriptionStatus) {
        String status = "No Status";
        switch (prescriptionStatus) {
            case 1:
                status = getString(R.string.self_collection);
                break;
            case 2:
                status = getString(R.string.delivery);
                break;
            case 3:
                status = getString(R.string.on_site_dispensing);
                break;
            case 4:
                status = getString(R.string.alpro_smart_order);
                break;
        }
        return status;
    }

    /**
     * The cases fall through on purpose. For example, status 1 with a dispatch but no outlet fails
     * its test, drops into case 3 and returns the on-site name if there is one, otherwise the
     * patient name. Status 2 checks only the patient. Status 4 and unknown codes match no case and
     * return "".
     */
    private String getLocationName(int prescriptionStatus) {
        String locName = "";
        // each case falls back to the next one below it when its data is missing
        switch (prescriptionStatus) {
            case 1:
                if(prescription.getDispatch() != null && prescription.getDispatch().getAlproOutlet() != null) {
                    return prescription.getDispatch().getAlproOutlet().getFullName();
                }
            case 3:
                if(prescription.getDispatch() != null && prescription.getDispatch().getOnSite() != null) {
                    return prescription.getDispatch().getOnSite().getOnSiteName();
                }
            case 2:
                if (prescription.getPatient() != null) {
                    return prescription.getPatient().getFullName();
                }
        }
        return locName;
    }

    /**
     * This uses the same fall-through order as getLocationName, but case 2 ends on the dispatch's
     * delivery address. So status 2 with no dispatch, or any unmatched code, returns "".
     */
    private String getLocationAddress(int prescriptionStatus) {
        String locAddress = "";

        // each case falls back to the next one below it when its data is missing
        switch (prescriptionStatus) {
            case 1:
                if (prescription.getDispatch() != null && prescription.getDispatch().getAlproOutlet() != null) {
                    return prescription.getDispatch().getAlproOutlet().getAddress();
                }
            case 3:
                if(prescription.getDispatch() != null && prescription.getDispatch().getOnSite() != null) {
                    return prescription.getDispatch().getOnSite().getOnSiteAddress();
                }
            case 2:
                if (prescription.getDispatch() != null) {
                    return prescription.getDispatch().getDeliveryAddress();
                }
        }
        return locAddress;
    }

    /**
     * Codes outside 1 to 4 return null, and passing null to setImageDrawable clears the icon.
     */
    private Drawable getPresImage(int prescriptionStatus) {
        Drawable result = null;
        switch (prescriptionStatus) {
            case 1:
                result = ContextCompat.getDrawable(this, R.drawable.group_3);
                break;
            case 2:
                result = ContextCompat.getDrawable(this, R.drawable.group_4);
                break;
            case 3:
                result = ContextCompat.getDrawable(this, R.drawable.group_2);
                break;
            case 4:
                result = ContextCompat.getDrawable(this, R.drawable.dmd);
                break;
        }
        return result;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LogStatusList event) {
        // The requestCode check keeps out replies meant for other instances.
        if (event.count == requestCode) {
            if (!event.statuses.isEmpty()) {
                // The date comes from the last entry of the list as received, before it is
                // reversed. For example, [A, B, C] takes C's date, and after the reverse the
                // adapter shows C, B, A with C on top.
                issueDateText.setText(getString(R.string.date_value, AppUtils.formatDateTime(event.statuses.get(event.statuses.size() - 1).getCreatedDate())));
                // The reverse is done in place, so it changes the event's own list before it is
                // copied into the adapter.
                Collections.reverse(event.statuses);
                logAdapter.logs.addAll(event.statuses);
                logAdapter.notifyDataSetChanged();
                logAdapter.notifyDataSetChanged();
            } else {
                // add default create date for empty logs
                if (prescription != null && prescription.getDispatch() != null) {
                    // When the log is empty, the issue date falls back to the dispatch's creation
                    // date. Without a dispatch, the value set in onCreate stays.
                    issueDateText.setText(getString(R.string.date_value, AppUtils.formatDateTime(prescription.getDispatch().getCreatedDate())));
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow finishes this activity instead of starting a parent screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
