/*
 * Lets a doctor attach a single lab test package to a patient in a chat room and submit it with
 * remarks. onCreate reads the chat room id and the patient JSON from the intent, fills the patient
 * header and wires the add-test button to OnAddTestClickListener. Whatever is picked there lands
 * in both testPackages and the adapter. The done action enqueues SetInvoiceTestAssessmentJob with
 * that list. The job's AssessmentWrapper event then opens LabTestDetailActivityForDoctor and
 * closes this screen.
 */
package com.garrenia.lab_test;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garrenia.MyApplication;
import com.garrenia.model.Patient;
import com.garrenia.model.TestAssessment;
import com.garrenia.model.TestPackage;

import app.ui.GridSpacingItemDecoration;
import app.payload.AssessmentWrapper;
import app.jobs.SetInvoiceTestAssessmentJob;
import app.ui.base.BaseActivity;
import app.login.listeners.AppUtils;
import app.common.UserSession;
import app.util.MiscUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import mm.com.hope.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddPackageActivity extends BaseActivity {

    @BindView(R.id.testRV)
    public RecyclerView testRV;

    @BindView(R.id.add_lab_test)
    public Button addTest;

    /**
     * Packages sent by the done action. TestSelectionListener appends to this list and to the
     * adapter's items at the same time, so the two stay in step.
     */
    public List<TestPackage> testPackages = new ArrayList<>();

    public TestAdapter testAdapter;

    /**
     * Stays 0 when the intent has no extras; it is passed both to the job and to the detail
     * screen.
     */
    public long chatRoomId;
    public Patient patient;
    public TestAssessment assessment;
    public String remark;

    @BindView(R.id.remarks)
    public EditText remarksET;

    @BindView(R.id.nickName)
    public TextView mNickName;
    @BindView(R.id.name)
    public TextView mName;
    @BindView(R.id.allergy)
    public TextView mAllergy;
    @BindView(R.id.date)
    public TextView mDate;

    public Unbinder unbinder;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.activity_add_package);

        // Changes the process-wide default locale, so the date formatter below writes English
        // month names whatever the device language.
        Locale.setDefault(Locale.ENGLISH);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.title_activity_add_package));
        unbinder = ButterKnife.bind(this, getWindow().getDecorView());
        // Starts empty. OnAddTestClickListener reads its item count to refuse a second test, so
        // this adapter's items act as the one-test limit.
        testAdapter = new TestAdapter(new ArrayList<>(), this);
        testRV.setAdapter(testAdapter);
        // One-column spacing of 16 dp, converted to pixels for this screen's density.
        testRV.addItemDecoration(new GridSpacingItemDecoration(1, MiscUtils.dpToPx(this, 16.0F), true));

        if (getIntent().getExtras() != null) {
            chatRoomId = getIntent().getLongExtra("CHATROOM_ID", 0L);
            // Without extras, patient stays null and the name, nickname and allergy views keep
            // their layout text.
            patient =  Patient.fromJson(getIntent().getStringExtra("PATIENT"));
        }

        if (patient != null) {
            if (!TextUtils.isEmpty(patient.getNickname())) {
                mNickName.setText(patient.getNickname());
            }

            if (!TextUtils.isEmpty(patient.getFullName())) {
                mName.setText(patient.getFullName());
            }

            if (!TextUtils.isEmpty(patient.getAllergy())) {
                mAllergy.setText(getResources().getString(R.string.allergy) + ": " + patient.getAllergy());
            } else {
                // A patient with no allergy still gets the label, followed by "-".
                mAllergy.setText(getResources().getString(R.string.allergy) + ": " + "-");
            }

        }

        // Pattern gives day, short month, year and 12-hour time with AM/PM, stamped once when the
        // screen opens.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy h:mm a");
        String dateStr = dateFormat.format(new Date());

        mDate.setText(dateStr);

        addTest.setOnClickListener(new OnAddTestClickListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only doctor sessions get the menu holding the done action, so other users have no way to
        // submit from here.
        if (UserSession.isDoctor(this)) {
            getMenuInflater().inflate(R.menu.menu_add_package, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AssessmentWrapper wrapper) {
        assessment = wrapper.assessment;
        long chatRoomId = this.chatRoomId;
        Intent intent = new Intent(this, LabTestDetailActivityForDoctor.class);
        intent.putExtra("TESTASSESSMENT", assessment.toJson());
        intent.putExtra("CHATROOM_ID", chatRoomId);

        intent.putExtra("isAddPackage", true);

        startActivity(intent);
        // Finishing keeps Back on the detail screen from returning to this form after submission.
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_done) {
            remark = remarksET.getText().toString();

            // An empty list only shows a toast, and nothing is enqueued.
            if (!testPackages.isEmpty()) {
                MyApplication.enqueueJob(new SetInvoiceTestAssessmentJob(this, chatRoomId, remark, testPackages));
            } else {
                AppUtils.showToast(this, "Lab Test is required to Add");
            }

            return true;
        }

        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
