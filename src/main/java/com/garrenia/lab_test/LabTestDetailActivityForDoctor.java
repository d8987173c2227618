/*
 * Shows one lab-test assessment to a doctor and lets the doctor send it to a chat room. onCreate
 * binds an assessment passed as JSON in the intent. When a patient id is also passed, onCreate
 * enqueues a fetch whose result arrives as an AssessmentHolder event and is bound again over the
 * same views. The send button enqueues a create job for the current assessment and chat room id;
 * on success a dialog opens whose OK button closes the screen. The assessment field is shared by
 * the intent, the fetch result and the send click, and every result or failure event brings the
 * content back through showProgress(true, true).
 */
package com.garrenia.lab_test;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.app.AlertDialog;


import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garrenia.MyApplication;
import com.garrenia.model.TestAssessment;

import app.payload.AssessmentHolder;
import app.core.events.FetchTestAssessmentFailedEvent;
import app.payload.TestAssessmentCreateFailedEvent;
import app.payload.TestAssessmentCreatedEvent;
import app.ui.GridSpacingItemDecoration;
import app.jobs.CreateTestAssessmentJob;
import app.jobs.FetchTestAssessmentJob;
import app.ui.base.BaseActivity;
import app.login.listeners.AppUtils;
import app.util.MiscUtils;

import java.util.ArrayList;

import mm.com.hope.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LabTestDetailActivityForDoctor extends BaseActivity {

    public static final int UNSET = 0;
    @BindView(R.id.patientname)
    public TextView mPatientName;
    @BindView(R.id.allergy)
    public TextView allergy;
    @BindView(R.id.createdDate)
    public TextView createdDate;
    @BindView(R.id.remarks)
    public TextView remarks;
    @BindView(R.id.purchaseCode)
    public TextView purchaseCode;
    @BindView(R.id.totalAmount)
    public TextView totalAmount;
    @BindView(R.id.testPackageRV)
    public RecyclerView testPackageRV;
    @BindView(R.id.sendToUser)
    public Button sendToUser;
    @BindView(R.id.container)
    public FrameLayout container;
    @BindView(R.id.progressContainer)
    public LinearLayout progressContainer;
    @BindView(R.id.pendingPaymentLayout)
    public LinearLayout pendingPaymentLayout;
    @BindView(R.id.paidLayout)
    public LinearLayout paidLayout;
    @BindView(R.id.testResultll)
    public LinearLayout testResultll;
    @BindView(R.id.date)
    public TextView date;
    @BindView(R.id.paidDate)
    public TextView paidDate;
    @BindView(R.id.resultDate)
    public TextView resultDate;

    public Unbinder unbinder;
    public String patientId;
    /**
     * Read from the CHATROOM_ID extra, and 0 when that extra is absent; it is the chat room the
     * send button passes to CreateTestAssessmentJob.
     */
    public long chatRoomId;
    public TestPackageAdapter testPackageAdapter;
    /**
     * The current assessment, set from the intent and replaced by each non-null fetch result; it
     * stays null until one of those arrives, which is why the send click checks it.
     */
    public TestAssessment assessment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lab_test_detail_for_doctor);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.lab_test));

        // Binding must come after setContentView, because the @BindView fields are looked up in
        // the inflated view tree; any use of them before this line would hit null fields.
        unbinder = ButterKnife.bind(this, getWindow().getDecorView());

        // 16 dp is converted to pixels for the current display before it reaches the item
        // decoration.
        testPackageRV.addItemDecoration(new GridSpacingItemDecoration(1, MiscUtils.dpToPx(this, 16.0F), true));

        // The adapter starts empty; bindAssessment fills its items and attaches it to
        // testPackageRV.
        testPackageAdapter = new TestPackageAdapter(new ArrayList<>(), this);

        String testAssessmentJson = getIntent().getStringExtra("TESTASSESSMENT");
        assessment = TestAssessment.fromJson(testAssessmentJson);

        // With an assessment in the intent the screen is usable at once: the pending-payment block
        // is hidden and the send button is shown. Without one, the send button keeps whatever
        // visibility the layout gives it.
        if (assessment != null) {
            bindAssessment(assessment);
            pendingPaymentLayout.setVisibility(View.GONE);
            sendToUser.setVisibility(View.VISIBLE);
        }

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Both values keep their defaults, 0 and null, when the intent carries no extras.
            chatRoomId = getIntent().getLongExtra("CHATROOM_ID", 0L);
            patientId = extras.getString("Id");
            getIntent().getExtras().getBoolean("isAddPackage");
        }

        // A fetch runs only for a non-empty patient id, and its result may overwrite what the
        // intent supplied; the AssessmentHolder or FetchTestAssessmentFailedEvent handler undoes
        // the showProgress(false, true) call below.
        if (!TextUtils.isEmpty(patientId)) {
            MyApplication.enqueueJob(new FetchTestAssessmentJob(this, patientId));
            showProgress(false, true);
        }

        sendToUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check covers the case where the intent gave no assessment and the fetch
                // has not returned yet; a click then does nothing.
                if (assessment != null) {
                    MyApplication.enqueueJob(new CreateTestAssessmentJob(LabTestDetailActivityForDoctor.this, chatRoomId, assessment));
                    showProgress(false, true);
                }
            }
        });
    }

    /**
     * EventBus delivers this on the main thread, so views are touched directly. The content is
     * restored first, then the confirmation dialog opens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TestAssessmentCreatedEvent event) {

        showProgress(true, true);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.title_activity_lab_test_detail));
        builder.setMessage(getResources().getString(R.string.successfully_sent_to_user));
        builder.setCancelable(true);
        builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                // String.valueOf of a long always yields digits, so this branch runs for every
                // chat room id, including the default 0.
                if (!TextUtils.isEmpty(String.valueOf(chatRoomId))) {

                    dialog.cancel();
                    finish();

                }
            }
        });
        builder.create().show();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Called with false whenever a job is enqueued and with true when any result or failure event
     * arrives; it cross-fades container and progressContainer.
     */
    public void showProgress(boolean show, boolean animate) {
        MiscUtils.crossFadeViews(container, progressContainer, show, animate);
    }

    /**
     * A null assessment in the event leaves the screen as it was bound from the intent. Otherwise
     * the event's assessment replaces the field that the send button uses, and the screen is
     * rebound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AssessmentHolder event) {

        showProgress(true, true);
        if (event.assessment != null) {
            assessment = event.assessment;
            bindAssessment(assessment);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FetchTestAssessmentFailedEvent event) {
        showProgress(true, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TestAssessmentCreateFailedEvent event) {
        showProgress(true, true);

    }

    /**
     * Payment status 2 shows paidLayout, and status 6 shows both paidLayout and testResultll; any
     * other value leaves those blocks at their current visibility. A missing description, allergy
     * or purchase code is shown as "-". Calling this again after the fetch overwrites earlier
     * text, but views that an earlier bind made visible stay visible.
     */
    public void bindAssessment(TestAssessment assessment) {

        if (assessment.getPaymentStatus() == 2) {

            paidLayout.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(assessment.getPaidDate().toString())) {
                paidDate.setText(AppUtils.formatDateTime(assessment.getPaidDate()));
            }

        } else if (assessment.getPaymentStatus() == 6) {

            if (!TextUtils.isEmpty(assessment.getPaidDate().toString())) {
                paidDate.setText(AppUtils.formatDateTime(assessment.getPaidDate()));
            }

            testResultll.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(assessment.getResultCreatedDate().toString())) {
                resultDate.setText(AppUtils.formatDateTime(assessment.getResultCreatedDate()));
            }

            paidLayout.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(assessment.getPaidDate().toString())) {
                paidDate.setText(AppUtils.formatDateTime(assessment.getPaidDate()));
            }


        }

        if (!TextUtils.isEmpty(assessment.getCreatedDate().toString())) {
            createdDate.setText(AppUtils.formatDateTime(assessment.getCreatedDate()));
            date.setText(AppUtils.formatDateTime(assessment.getCreatedDate()));
        }

        if (!TextUtils.isEmpty(assessment.getDescription())) {
            remarks.setText(assessment.getDescription());
        } else {
            remarks.setText("-");
        }

        if (!TextUtils.isEmpty(String.valueOf(assessment.getTotalPayment()))) {
            totalAmount.setText(getString(R.string.rm_value, assessment.getTotalPayment()));
        }

        // Without a patient, the name and allergy views keep their earlier text.
        if (assessment.getPatient() != null) {
            mPatientName.setText(assessment.getPatient().getFullName());

            if (!TextUtils.isEmpty(assessment.getPatient().getAllergy())) {
                allergy.setText(getResources().getString(R.string.allergy) + ": " + assessment.getPatient().getAllergy());
            } else {
                allergy.setText("-");
            }
        }

        if (!TextUtils.isEmpty(assessment.getPurchaseCode())) {
            purchaseCode.setText(assessment.getPurchaseCode());
        } else {
            purchaseCode.setText("-");
        }

        // An empty test list leaves the adapter's current items, and its attachment to
        // testPackageRV, as they were.
        if (!assessment.getTestList().isEmpty()) {
            testPackageAdapter.items.clear();
            testPackageAdapter.items.addAll(assessment.getTestList());
            testPackageAdapter.notifyDataSetChanged();

            testPackageRV.setAdapter(testPackageAdapter);
        }

        // These last steps depend on the visibility set by the status branch above or by an
        // earlier bind, so the dates follow whichever blocks are shown.
        if (paidLayout.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(String.valueOf(assessment.getPaidDate()))) {
            paidDate.setText(AppUtils.formatDateTime(assessment.getPaidDate()));
        }

        if (testResultll.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(String.valueOf(assessment.getPaidDate()))) {
            paidDate.setText(AppUtils.formatDateTime(assessment.getPaidDate()));
        }

        if (testResultll.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(String.valueOf(assessment.getResultCreatedDate()))) {
            resultDate.setText(AppUtils.formatDateTime(assessment.getResultCreatedDate()));
        }

    }
}
