/*
 * Shows a lab test's result as a PDF. onCreate reads the "Id" extra and queues a fetch job, and
 * the AssessmentHolder reply comes back on the main thread through an event subscription. The
 * handler stores the assessment and downloads the result file into a "test" folder under the app
 * cache, unless a file with the same name is already there. It then loads the file into the PDF
 * view and rebuilds the options menu. The save item appears only once the assessment is set and
 * its payment status is 6, and it opens the result URL in a custom tab. The history button opens
 * the detail screen for the same assessment id.
 */
package com.garrenia.lab_test;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;
import android.widget.Button;

import app.util.MiscUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.barteksc.pdfviewer.PDFView;
import com.garrenia.MyApplication;
import com.garrenia.model.TestAssessment;

import app.ui.base.BaseActivity;
import app.login.listeners.AppUtils;
import app.payload.AssessmentHolder;
import app.core.events.FetchTestAssessmentFailedEvent;
import app.jobs.FetchTestAssessmentJob;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;

import java.io.File;

import mm.com.hope.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TestResultActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.pdfView)
    public PDFView pdfView;
    @BindView(R.id.view_history)
    public Button viewHistory;
    /**
     * Read from the "Id" extra and passed to the fetch job.
     */
    public String assessmentId;
    public Unbinder unbinder;
    /**
     * Stays null until the fetch reply arrives, so the menu, save and click handlers do nothing
     * before then.
     */
    public TestAssessment testAssessment;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final FetchTestAssessmentFailedEvent result) {
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final AssessmentHolder value) {
        testAssessment = value.assessment;
        String url = testAssessment.getResultFileURL();
        // guessFileName builds a name from the URL path, using the URL's extension as a hint. If
        // it gives null, the URL's hashCode in decimal is used instead, so the same URL always
        // maps to the same cache file.
        String fileName = URLUtil.guessFileName(url, null, MimeTypeMap.getFileExtensionFromUrl(url));
        if (fileName == null) {
            fileName = String.valueOf(url.hashCode());
        }
        File directory = new File(AppUtils.getCacheFolder(this), "test");
        // mkdirs returns false when the folder already exists, and its result is ignored, so
        // repeated calls are harmless.
        directory.mkdirs();
        File file1 = new File(directory, fileName);
        // An existing file with the same name is reused without a freshness check, so a changed
        // result at the same URL is not downloaded again.
        if (file1.exists()) {
            pdfView.fromFile(file1).load();
        } else {
            Builders.Any.B request = Ion.with(this).load(url);
            // Ion writes the response body into file1 and passes that file to the callback. On
            // error the stack trace is printed and the PDF view stays empty.
            request.write(file1).setCallback(new FutureCallback<File>() {
                @Override
                public void onCompleted(Exception e, File o) {
                    File file = (File)o;
                    if (e == null) {
                        pdfView.fromFile(file).load();
                    } else {
                        e.printStackTrace();
                    }
                }
            });
        }

        // The menu was first built while testAssessment was null. Invalidating it makes
        // onCreateOptionsMenu run again, so the save item can now appear.
        invalidateOptionsMenu();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_result);
        // Binding fills pdfView and viewHistory. It must run after setContentView and before
        // setOnClickListener, or viewHistory would still be null.
        unbinder = ButterKnife.bind(this, getWindow().getDecorView());
        (getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        // Without extras no job is queued, so no assessment ever arrives and the screen stays
        // empty.
        if (getIntent().getExtras() != null) {
            assessmentId = getIntent().getStringExtra("Id");
            long chatRoomId = getIntent().getLongExtra("CHATROOM_ID", 0l);
            MyApplication.enqueueJob(new FetchTestAssessmentJob(this, assessmentId));
        }
        viewHistory.setOnClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (testAssessment != null && testAssessment.getPaymentStatus() == 6) {
            getMenuInflater().inflate(R.menu.menu_lab_test, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        if (item.getItemId() == R.id.action_save) {
            if (testAssessment != null) {
                MiscUtils.openCustomTab(this, MiscUtils.createCustomTabsIntentBuilder(this), Uri.parse(testAssessment.getResultFileURL()));
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        if (testAssessment != null) {
            String Id = testAssessment.getTestAssessmentId();
            Intent i = new Intent(TestResultActivity.this, LabTestDetailActivityForDoctor.class);
            i.putExtra("Id", Id);
            startActivity(i);
        }
    }
}
