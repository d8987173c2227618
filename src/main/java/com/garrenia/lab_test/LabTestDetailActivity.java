/*
 * Shows one lab test assessment and drives its payment. onCreate renders the assessment passed as
 * JSON, then enqueues FetchTestAssessmentJob by id. The AssessmentHolder event replaces the
 * assessment and re-renders it. updateViews also requests the payment list for unpaid assessments,
 * and the PaymentList event decides whether a card must be added first. Pay Now goes through
 * PersonalInfoActivity (request 1000), then a confirmation dialog. From there either a 3-D Secure
 * check or ConfirmPaymentJob runs, and TestAssessmentPaidEvent ends the screen. totalPayment is
 * shared state: updateViews writes it, and the status-discount and promo-code handlers overwrite
 * it. The confirm message and the card amount both read it.
 */
package com.garrenia.lab_test;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garrenia.MyApplication;
import com.garrenia.model.BrainTreePayment;
import com.garrenia.model.PromoCode;
import com.garrenia.model.Status;
import com.garrenia.model.TestAssessment;

import app.ui.GridSpacingItemDecoration;
import com.braintreepayments.api.BraintreeFragment;
import com.braintreepayments.api.ThreeDSecure;
import com.braintreepayments.api.models.ThreeDSecureRequest;
import app.payload.TestAssessmentPaymentFailedEvent;
import app.payload.TestAssessmentPaidEvent;
import app.payload.PaymentList;
import app.payload.AssessmentHolder;
import app.core.events.FetchTestAssessmentFailedEvent;
import app.payload.PromoCodeHolder;
import app.payload.TextLabel;
import app.jobs.ApplyPromoCodeJob;
import app.jobs.ConfirmPaymentJob;
import app.jobs.FetchPaymentListJob;
import app.jobs.FetchTestAssessmentJob;
import app.card.dialog.BaseCardEventActivity;
import app.login.listeners.AppUtils;
import app.util.MiscUtils;
import app.ui.test.PaymentDialogClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import mm.com.hope.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LabTestDetailActivity extends BaseCardEventActivity implements View.OnClickListener {

    /**
     * Last writer wins. For example, updateViews sets 50000, then a status discount of 10000 makes
     * it 40000, and an applied promo code replaces it with the amount to be paid.
     */
    public double totalPayment;
    public List<BrainTreePayment> payments;

    @BindView(R.id.container)
    public FrameLayout container;

    @BindView(R.id.payNow)
    public Button payNow;

    @BindView(R.id.paidLayout)
    public LinearLayout paidLayout;

    @BindView(R.id.promoCode_Layout)
    public LinearLayout promoCodeLayout;

    @BindView(R.id.progressContainer)
    public LinearLayout progressContainer;

    @BindView(R.id.testPackageRV)
    public RecyclerView testPackageRV;

    @BindView(R.id.allergy)
    public TextView allergy;

    @BindView(R.id.date)
    public TextView date;

    @BindView(R.id.remarks)
    public TextView remarks;

    @BindView(R.id.purchaseCode)
    public TextView purchaseCode;

    @BindView(R.id.paidDate)
    public TextView paidDate;

    @BindView(R.id.resultDate)
    public TextView resultDate;

    @BindView(R.id.patientname)
    public TextView mPatientName;

    @BindView(R.id.totalAmount)
    public TextView totalAmount;

    @BindView(R.id.discountAmount)
    public TextView mDiscountAmount;

    @BindView(R.id.totalAmountBeforePromo)
    public TextView totalAmountBeforePromo;

    @BindView(R.id.createdDate)
    public TextView createdDate;

    @BindView(R.id.promo_code)
    public EditText mPromoCode;

    @BindView(R.id.view_outlet)
    public TextView viewOutlet;

    /**
     * Sent with ConfirmPaymentJob. It holds the applied promo code string, or stays empty.
     */
    public String remark = "";

    /**
     * Chooses between the paid layout and the Pay Now button. onResume also skips refetching
     * payment methods when it is set.
     */
    public boolean isPaid = false;

    public boolean isResult = false;
    public Unbinder unbinder;
    public ProgressDialog progressDialog;
    public String assessmentId;
    public PromoCode promoCode;

    @BindView(R.id.testResultll)
    public LinearLayout testResultll;

    public TestAssessment assessment;
    public TestPackageAdapter testPackageAdapter;

    /**
     * Only set in the PaymentList handler, and only to true when the list is non-empty. Pay Now
     * uses it to demand a card for a positive amount.
     */
    public boolean hasPayments = false;

    /**
     * Sends no TESTASSESSMENT extra, so a screen opened this way shows its data only once the
     * fetch by id returns.
     */
    public static void start(Activity activity, long chatRoomId, boolean isPaid, String  id) {
        Intent intent = new Intent(activity, LabTestDetailActivity.class);
        intent.putExtra("CHATROOM_ID", chatRoomId);
        intent.putExtra("isPaid", isPaid);
        intent.putExtra("Id", id);
        activity.startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the PersonalInfoActivity launch from Pay Now uses request code 1000. Cancelled or
        // other results are ignored.
        if (requestCode != 1000 || resultCode != RESULT_OK) {
            return;
        }

        boolean isUpdateSuccess = data.getBooleanExtra("isUpdateSucess", false);

        String message = "";

        // The first test's name is placed first for "my" and last, with a question mark, for "en".
        // Any other saved language leaves the dialog message empty.
        if (AppUtils.getSavedLanguage(this).equals("my")) {
            message = assessment.getTestList().get(0).getTestName()
                    + getString(R.string.confirm_to_make_payment_of)
                    +  getString(R.string.total) + getString(R.string.rm_value, totalPayment)
                    + getString(R.string.for_msg);

        } else if (AppUtils.getSavedLanguage(this).equals("en")) {
            message = getString(R.string.confirm_to_make_payment_of) +  getString(R.string.rm_value, totalPayment) + getString(R.string.for_msg)
                    + assessment.getTestList().get(0).getTestName() + "?";
        }

        // The confirmation is offered only when the personal-info screen reports a successful
        // update.
        if (isUpdateSuccess) {

            androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(this);
            alertDialog.setMessage(message);
            String title = getResources().getString(R.string.confirmation);

            alertDialog.setTitle(title);
            alertDialog.setNegativeButton(getResources().getString(R.string.cancel), null);

            DialogInterface.OnClickListener confirmListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (MiscUtils.isNetworkConnected(LabTestDetailActivity.this)) {
                        // The "cc_debit" preference picks the card path, which verifies the saved
                        // nonce through 3-D Secure. Otherwise payment is confirmed directly by
                        // job.
                        if (PreferenceManager.getDefaultSharedPreferences(LabTestDetailActivity.this).getBoolean("cc_debit", false)) {
                            // Card payment: queue 3-D Secure verification of the saved card nonce for the amount due
                            BraintreeFragment braintreeFragment = LabTestDetailActivity.this.database;
                            String nonce = PreferenceManager.getDefaultSharedPreferences(LabTestDetailActivity.this).getString("cc_nouce", "");
                            // Uses the same rm_value formatting as the amount on screen, so the
                            // verified amount matches what the user saw.
                            String amount = getString(R.string.rm_value, totalPayment);
                            ThreeDSecureRequest verificationRequest = new ThreeDSecureRequest().nonce(nonce).amount(amount);

                            // A null nonce or amount is reported to onError.
                            ThreeDSecure.performVerification(braintreeFragment, verificationRequest);
                        } else {
                            MyApplication.enqueueJob(new ConfirmPaymentJob(LabTestDetailActivity.this, assessmentId, remark));
                            // Hides the content while the job runs. The paid-event handler brings
                            // it back.
                            showProgress(false, true);
                        }
                    } else {
                        Toast.makeText(LabTestDetailActivity.this, R.string.error_internet_required, Toast.LENGTH_SHORT).show();
                    }

                }
            };

            alertDialog.setPositiveButton(android.R.string.yes, confirmListener);
            alertDialog.show();
        }
    }

    @OnClick
    public void onApply() {

        // An empty field only toasts. Otherwise the promo dialog stays up until a PromoCodeHolder
        // or TextLabel event dismisses it.
        if (!mPromoCode.getText().toString().isEmpty()) {
            progressDialog.show();
            progressDialog.setMessage(getString(R.string.dialog_please_wait));
            String promoCode = mPromoCode.getText().toString();
            MyApplication.enqueueJob(new ApplyPromoCodeJob(promoCode, assessmentId));
        } else {
            (Toast.makeText(this, "Please fill in a promo code", Toast.LENGTH_SHORT)).show();
        }
    }

    @Override
    public void onClick(View view) {
        // Registered on viewOutlet. It opens a fixed external page in a Custom Tab.
        MiscUtils.openCustomTab(this, MiscUtils.createCustomTabsIntentBuilder(this), Uri.parse("http://www.gribbles.com.my/index.cfm?&menuid=5"));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_lab_test_detail);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setTitle(getResources().getString(R.string.lab_test));

        unbinder = ButterKnife.bind(this, getWindow().getDecorView());

        Locale.setDefault(Locale.ENGLISH);

        // Indeterminate dialog used only while a promo code is being applied.
        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        // Starts empty. updateViews attaches it to the RecyclerView once a non-empty test list is
        // known.
        testPackageAdapter = new TestPackageAdapter(new ArrayList<>(), this);

        testPackageRV.addItemDecoration(new GridSpacingItemDecoration(1, MiscUtils.dpToPx(this, 16.0F), true));

        // Rendered right away by updateViews so the screen has data before the fetch by id
        // completes.
        assessment = TestAssessment.fromJson(getIntent().getStringExtra("TESTASSESSMENT"));

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            getIntent().getLongExtra("CHATROOM_ID", 0L);
            extras.getBoolean("isHistory");
            isPaid = extras.getBoolean("isPaid");
            assessmentId = extras.getString("Id");
            isResult = extras.getBoolean("isResult");
            extras.getBoolean("isDoctor");
        }

        // Content is hidden until AssessmentHolder or FetchTestAssessmentFailedEvent calls
        // showProgress(true, ...).
        if (!TextUtils.isEmpty(String.valueOf(assessmentId))) {
            MyApplication.enqueueJob(new FetchTestAssessmentJob(this, assessmentId));
            showProgress(false, true);
        }

        // Must run before updateViews, which fills the result date only when this section is
        // already visible.
        if (isResult) {
            testResultll.setVisibility(View.VISIBLE);
        }

        updateViews();

        payNow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (assessment != null) {
                    // Source 0 makes the button do nothing, and source 2 only explains that a
                    // quotation is needed. Every other source goes on to payment.
                    if (assessment.getCreatedSource() != 0) {
                        if(assessment.getCreatedSource() == 2) {
                            androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(LabTestDetailActivity.this);
                            alertDialog.setMessage(R.string.obtain_quotation_from_gribbles_msg);
                            alertDialog.setCancelable(false);
                            alertDialog.setNeutralButton(getResources().getString(R.string.ok), (new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }));
                            alertDialog.create().show();
                        } else {
                            // A card is required only when something is owed. If a promo brings
                            // totalPayment to 0, the flow goes straight to personal info without a
                            // saved payment method.
                            if(!hasPayments && totalPayment > 0) {
                                new AlertDialog.Builder(LabTestDetailActivity.this)
                                        .setTitle(getResources().getString(R.string.no_payment_details))
                                        .setMessage(getResources().getString(R.string.add_credit_card))
                                        .setNegativeButton(getResources().getString(R.string.cancel), null)
                                        .setPositiveButton("Add Payment", new PaymentDialogClickListener(LabTestDetailActivity.this)).show();
                            } else {
                                View rootView = mPatientName.getRootView();
                                Intent intent = new Intent(LabTestDetailActivity.this, PersonalInfoActivity.class);
                                // Animation scales up from the whole window, using the root view's
                                // full width and height.
                                ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(rootView, 0, 0, rootView.getWidth(), rootView.getHeight());
                                intent.putExtra("request_code", 1000);
                                // Request code 1000 matches the check in onActivityResult, which
                                // continues the payment.
                                startActivityForResult(intent, 1000, options.toBundle());
                            }
                        }
                    }
                }
            }
        });

        viewOutlet.setOnClickListener(this);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The lab test menu appears only for payment status 6 of the assessment known when the
        // menu is built.
        if (assessment != null && assessment.getPaymentStatus() == 6) {
            getMenuInflater().inflate(R.menu.menu_lab_test, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AssessmentHolder holder) {
        // Restores the content hidden in onCreate.
        showProgress(true, true);

        TestAssessment testAssessment = holder.assessment;

        if (testAssessment != null) {
            assessment = testAssessment;
            updateViews();

            if(assessment != null) {
                // A status discount recomputes the total after updateViews has set the
                // undiscounted value. For example, 50000 minus 10000 shows 40000, and a discount
                // of the full amount or more shows the free label.
                if(assessment.getStatus() != null && assessment.getStatus().getDiscount() > 0.0) {
                    Status status = assessment.getStatus();
                    totalPayment = Double.valueOf(assessment.getTotalPayment()) - Double.valueOf(status.getDiscount());

                    if(totalPayment > 0) {
                        totalAmount.setText(getString(R.string.rm_value, totalPayment));
                    } else {
                        totalAmount.setText(getResources().getString(R.string.free));
                    }

                    totalAmountBeforePromo.setVisibility(View.VISIBLE);
                    // The undiscounted total stays visible, struck through, beside the reduced
                    // one.
                    totalAmountBeforePromo.setText(getString(R.string.rm_value, Double.valueOf(assessment.getTotalPayment())));
                    // Strike through the original price
                    int flags = totalAmountBeforePromo.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG;
                    // ORing in the strike flag keeps the view's other paint flags.
                    totalAmountBeforePromo.setPaintFlags(flags);
                }
            }
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandle(PaymentList paymentList) {
        showProgress(true, true);

        payments = paymentList.payments;

        if (payments != null && !payments.isEmpty()) {
            hasPayments = !payments.isEmpty();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from the card screens, whose PaymentList came while this screen was stopped.
        if (assessment != null && !isPaid) MyApplication.enqueueJob(new FetchPaymentListJob(this));
    }

    /**
     * Called from onCreate and after each fetch. When the assessment is unpaid and not source 2,
     * each call enqueues another FetchPaymentListJob.
     */
    public void updateViews() {
        if (this.assessment != null) {

            if (!TextUtils.isEmpty(this.assessment.getCreatedDate().toString())) {
                createdDate.setText(AppUtils.formatDateTime(this.assessment.getCreatedDate()));
                date.setText(AppUtils.formatDateTime(this.assessment.getCreatedDate()));
            }

            if (!TextUtils.isEmpty(this.assessment.getDescription())) {
                remarks.setText(this.assessment.getDescription());
            } else {
                remarks.setText("-");
            }

            if (!TextUtils.isEmpty(String.valueOf(this.assessment.getTotalPayment()))) {
                // Resets totalPayment to the undiscounted total on each call, before any discount
                // handler adjusts it.
                totalPayment = this.assessment.getTotalPayment();

                // Source 2 shows a quote label instead of an amount, and its Pay Now only shows
                // the quotation dialog.
                if(this.assessment.getCreatedSource() == 2){
                    totalAmount.setText(R.string.get_quoted_at_gribbles);
                } else {
                    totalAmount.setText(getString(R.string.rm_value, totalPayment));
                }
            }

            if (this.assessment.getPatient() != null) {
                mPatientName.setText(this.assessment.getPatient().getFullName());

                if (!TextUtils.isEmpty(this.assessment.getPatient().getAllergy())) {
                    allergy.setText(getResources().getString(R.string.allergy) + ": " + this.assessment.getPatient().getAllergy());
                } else {
                    // Unlike AddPackageActivity, an empty allergy shows just "-" without the
                    // label.
                    allergy.setText("-");
                }
            }

            if (!TextUtils.isEmpty(this.assessment.getPurchaseCode())) {
                purchaseCode.setText(this.assessment.getPurchaseCode());
            } else {
                purchaseCode.setText("-");
            }

            // An empty test list leaves any previously shown items in place.
            if (!this.assessment.getTestList().isEmpty()) {
                testPackageAdapter.items.clear();
                testPackageAdapter.items.addAll(this.assessment.getTestList());
                testPackageAdapter.notifyDataSetChanged();
                // The adapter is attached here, the first time there are tests to show.
                testPackageRV.setAdapter(testPackageAdapter);
            }

            if (isPaid) {
                paidLayout.setVisibility(View.VISIBLE);
            } else {
                payNow.setVisibility(View.VISIBLE);
                // Source 2 hides the promo field and skips the payment-list fetch, because no card
                // payment follows for it.
                if(this.assessment.getCreatedSource() == 2) {
                    promoCodeLayout.setVisibility(View.GONE);
                } else {
                    promoCodeLayout.setVisibility(View.VISIBLE);

                    MyApplication.enqueueJob(new FetchPaymentListJob(this));
                }
            }

            // The paid date is filled only when the paid layout is visible, which depends on
            // isPaid above.
            if (paidLayout.getVisibility() == View.VISIBLE) {
                if (!TextUtils.isEmpty(String.valueOf(this.assessment.getPaidDate()))) {
                    paidDate.setText(AppUtils.formatDateTime(this.assessment.getPaidDate()));
                }
            }

            // The result date is filled only when isResult made the section visible in onCreate.
            if (testResultll.getVisibility() == View.VISIBLE) {
                if (!TextUtils.isEmpty(String.valueOf(this.assessment.getResultCreatedDate()))) {
                    resultDate.setText(AppUtils.formatDateTime(this.assessment.getResultCreatedDate()));
                }
            }
        }
    }

    public void showProgress(boolean showContent, boolean animate) {
        // Callers pass false when a job starts and true when its result arrives, cross-fading
        // between content and progress.
        MiscUtils.crossFadeViews(this.container, this.progressContainer, showContent, animate);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandle(TestAssessmentPaidEvent event) {
        showProgress(true, true);
        // The success message names the first test only, and pressing OK closes the screen.
        String message = assessment.getTestList().get(0).getTestName();
        (new AlertDialog.Builder(this)).setTitle(getResources().getString(R.string.payment_successful)).setMessage(getString(R.string.payment_successful_detail, message)).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        }).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandle(TestAssessmentPaymentFailedEvent event) {
        (Toast.makeText(this, "Fail to make Payment", Toast.LENGTH_SHORT)).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandle(PromoCodeHolder promoCodeHolder) {
        // Dismissed first, so the dialog closes for a null promo code too.
        progressDialog.dismiss();
        PromoCode promoCode = promoCodeHolder.promoCode;
        if(promoCode != null) {
            this.promoCode = promoCode;
            // Stores the code string so ConfirmPaymentJob carries the promo used.
            remark = promoCode.getPromoCode();
            mDiscountAmount.setText(new StringBuilder("[ - MMK ").append(this.promoCode.getDiscountAmount()).append(" ]").toString());

            // The server's amount to be paid replaces totalPayment outright. A result of 0 or
            // below shows the free label with the original total struck through.
            double paymentAfterDiscount = Double.valueOf(promoCode.getAmountToBePaid());

            totalPayment = paymentAfterDiscount;
            if (totalPayment > 0) {
                totalAmount.setText(getString(R.string.rm_value, paymentAfterDiscount));
            } else {
                totalAmount.setText(getResources().getString(R.string.free));
                totalAmountBeforePromo.setVisibility(View.VISIBLE);
                totalAmountBeforePromo.setText(getString(R.string.rm_value, Double.valueOf(promoCode.getTotalAmount())));
                // Strike through the original price
                int flags = totalAmountBeforePromo.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG;
                totalAmountBeforePromo.setPaintFlags(flags);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FetchTestAssessmentFailedEvent event) {
        // A failed fetch only reveals the content, which still shows the assessment from the
        // intent.
        showProgress(true, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandle(TextLabel textLabel) {
        // Shows a server message as a toast and also closes a pending promo dialog.
        progressDialog.dismiss();
        String text = textLabel.text;
        (Toast.makeText(this, text, Toast.LENGTH_SHORT)).show();
    }

}
