/*
 * Lets the user choose a delivery address for a prescription and submit a delivery request. The
 * address list comes from the current user's branch address and home address, and the spinner
 * listener copies the chosen one into selectedAddress. Submitting takes two OK confirmations
 * before a RequestMedicationDeliveryJob is queued with prescriptionId, selectedAddress, the
 * pill-cube flag and this screen's requestId. Replies arrive later as bus events: a
 * PrescriptionCount2 whose count equals requestId opens the prescription view and closes this
 * screen, and an ErrorHolder with a message is shown in a dialog.
 */
package com.garrenia.ui.eprescription;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;


import androidx.appcompat.app.AlertDialog;

import com.garrenia.MyApplication;
import com.garrenia.model.User;

import app.payload.ErrorHolder;
import app.payload.PrescriptionCount2;
import app.jobs.RequestMedicationDeliveryJob;
import app.ui.base.BaseActivity;
import app.common.UserSession;

import java.util.ArrayList;

import mm.com.hope.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * This activity is used for the delivery from eprescription
 */
public class DeliveryActivity extends BaseActivity {

    public Spinner branchAddressSpinner;
    public TextView submitButton;

    /**
     * Read from the "PrescriptionID" extra; when there are no extras it stays null and the final
     * OK queues nothing.
     */
    public String prescriptionId;
    /**
     * Set only by the spinner listener, so it stays null if no item is ever selected, for example
     * when the user has neither address.
     */
    public String selectedAddress;
    public boolean isPilcube;

    /**
     * The job carries this value and reply events are matched against it, so only replies to this
     * instance's own request are acted on.
     */
    public int requestId = this.hashCode();

    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_delivery);

        getSupportActionBar().setTitle(getString(R.string.delivery));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        branchAddressSpinner = findViewById(R.id.branchAddress);
        submitButton = findViewById(R.id.submit);

        if (getIntent().getExtras() != null) {
            prescriptionId = getIntent().getExtras().getString("PrescriptionID");
            isPilcube = getIntent().getExtras().getBoolean("is_pilcube");
        }

        User user = UserSession.getCurrentUser(this);

        // Holds at most two entries, branch first: a user with both addresses gives [branch,
        // home], and position 0 is the branch.
        ArrayList<String> addressList = new ArrayList<>();

        if (user != null) {
            if (user.getBranchAdress() != null) {
                addressList.add(user.getBranchAdress());
            }
            if (user.getAddress() != null) {
                addressList.add(user.getAddress());
            }
        }

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.simple_spinner_dropdown_item_multiline, addressList);
        branchAddressSpinner.setAdapter(dataAdapter);
        branchAddressSpinner.setSelection(0);
        branchAddressSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedAddress = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                //Do nothing
            }
        });


        // First OK opens a second confirmation and dismisses the first; only the second OK queues
        // the job, and Cancel on the first dialog stops the flow.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(DeliveryActivity.this);
                builder.setTitle(getString(R.string.confirmation));
                builder.setMessage(getString(R.string.please_double_check_description));
                builder.setCancelable(true);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        AlertDialog.Builder builder2 = new AlertDialog.Builder(DeliveryActivity.this);
                        builder2.setTitle(getString(R.string.confirmation));
                        builder2.setMessage(getString(R.string.your_medication_description));
                        builder2.setCancelable(true);
                        builder2.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // A null or empty prescriptionId ends the flow here without any
                                // message.
                                if (!TextUtils.isEmpty(prescriptionId)) {
                                    // isPilcube goes to the job as an int, 1 for true and 0 for
                                    // false.
                                    RequestMedicationDeliveryJob job = new RequestMedicationDeliveryJob(DeliveryActivity.this, prescriptionId, selectedAddress, requestId, isPilcube? 1 : 0);
                                    MyApplication.enqueueJob(job);
                                }
                            }
                        });
                        builder2.create().show();

                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder.create().show();
            }
        });
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ErrorHolder error) {
        // Only errors that carry a message are shown; the event is not checked against requestId,
        // so any ErrorHolder received while subscribed appears here.
        if (error.error != null) {
            if (error.error.getErrorMessage() != null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getString(R.string.error));
                builder.setMessage(error.error.getErrorMessage());
                builder.setIcon(android.R.drawable.ic_dialog_alert);
                builder.setPositiveButton(getString(R.string.skin_screening_dialog_button), null);
                builder.show();
            }
        }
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
    public void onEventMainThread(PrescriptionCount2 event) {
        // Events for other requests are ignored, and a matching event with no prescription does
        // nothing, so the screen stays open.
        if (event.count == requestId) {
            if (event.prescription != null) {
                Intent myIntent = new Intent(DeliveryActivity.this, ViewPrescriptionActivity.class);
                myIntent.putExtra("PRESCRIPTION", event.prescription.toJson());
                // CLEAR_TOP means an existing ViewPrescriptionActivity in the task is brought back
                // with the screens above it closed, and finish then removes this screen too.
                myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(myIntent);
                finish();
            }
        }
    }

}
