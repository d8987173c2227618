/*
 * Shows the skin-cancer risk score for a photo. onCreate reads the image URI, displays the image,
 * paints a loading state, enqueues SkinCancerAnalysisJob and shows a progress dialog. The outcome
 * arrives on the main thread: SkinCancerAIHolder dismisses the dialog, stores the score and risk
 * level and repaints through showScore, while SkinCancerAnalysisFailedEvent closes the screen with
 * a toast. onClick routes five views by identity, and the share path captures the screen, stamps a
 * date banner through addWatermark, writes a file and shares it through FileProvider.
 */
package com.garrenia.ui.skinscreening;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.payload.SkinCancerAIHolder;
import app.payload.SkinCancerAnalysisFailedEvent;
import app.jobs.SkinCancerAnalysisJob;
import app.ui.base.BaseActivity;
import app.util.MiscUtils;

import com.garrenia.MyApplication;
import com.garrenia.model.SkinCancerAI;
import com.garrenia.ui.home.HomeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import mm.com.hope.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SkinScreeningResultActivity extends BaseActivity implements View.OnClickListener {
    public Unbinder unbinder;
    /**
     * Static, so it is shared by every instance and keeps the last URI after this screen closes;
     * the image tap reads it.
     */
    public static String currentImageUri;
    public ProgressDialog progressDialog;
    public double score;
    /**
     * Set from the analysis result and inserted into coloured HTML by showScore; it holds "..."
     * while loading.
     */
    public String riskLevel;

    @BindView(R.id.skin_image)
    public ImageView mSkinImage;
    @BindView(R.id.screening_result)
    public TextView mScreeningResult;
    @BindView(R.id.risk_percentage)
    public CircularProgressIndicator circularProgress;
    @BindView(R.id.close_button)
    public Button mClose;
    @BindView(R.id.medic_mind)
    public TextView mMedicMind;
    @BindView(R.id.test_again)
    public TextView mTestAgainButton;
    @BindView(R.id.share_result)
    public TextView mShareResult;

    public String dateText;

    public File screenshotFile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skin_screening_result);

        unbinder = ButterKnife.bind(this, getWindow().getDecorView());

        currentImageUri = getIntent().getStringExtra("imageUri");
        if (currentImageUri != null) {
            // ImageView ignores setImageURI with the same URI it already shows, so clearing it
            // first forces a reload.
            mSkinImage.setImageURI(null);
            mSkinImage.setImageURI(Uri.parse(currentImageUri));
            // With isLoading true, showScore ignores the score and draws 0.0 with "..." until the
            // result event repaints it.
            showScore(score, true);
            SkinCancerAnalysisJob job = new SkinCancerAnalysisJob(Uri.parse(currentImageUri));
            MyApplication.enqueueJob(job);
            // The dialog stays up until the result or failure handler dismisses it; the fourth
            // argument is the indeterminate flag.
            progressDialog = ProgressDialog.show(this, "", "The AI is analysing...", false);
        } else {
            finish();
            Toast.makeText(this, "An error occurred, please try again", Toast.LENGTH_LONG).show();
        }

        mClose.setOnClickListener(this);
        mTestAgainButton.setOnClickListener(this);
        mSkinImage.setOnClickListener(this);
        mMedicMind.setOnClickListener(this);
        mShareResult.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }

    /**
     * Each branch compares view identity in its own if, so exactly the clicked view's action runs.
     */
    @Override
    public void onClick(View v) {
        if (v == mClose) {
            HomeActivity.restartTask(SkinScreeningResultActivity.this);
        }
        if (v == mTestAgainButton) {
            finish();
        }
        if (v == mSkinImage) {
            if (currentImageUri != null) {
                Intent i = new Intent(SkinScreeningResultActivity.this, ViewSkinImageActivity.class);
                i.putExtra("imageUri", currentImageUri);
                startActivity(i);
            }
        }
        if (v == mMedicMind) {
            MiscUtils.openCustomTab(SkinScreeningResultActivity.this, MiscUtils.createCustomTabsIntentBuilder(SkinScreeningResultActivity.this), Uri.parse("https://www.medicmind.tech"));
        }
        if (v == mShareResult) {
            Calendar c = Calendar.getInstance();
            // The pattern gives the day, the full month name, a four-digit year and 12-hour time
            // in the default locale; the text becomes the banner.
            SimpleDateFormat df = new SimpleDateFormat("d MMMM yyyy, h:mm a");
            dateText = df.format(c.getTime());

            // The root view's drawing cache holds a bitmap of the whole screen as it looks at the
            // tap, score included.
            View u = findViewById(android.R.id.content).getRootView();
            u.setDrawingCacheEnabled(true);
            Bitmap b = u.getDrawingCache();
            // The file name is fixed, so each share overwrites the previous screenshot in the
            // app's external pictures directory.
            screenshotFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/screenshot.png");

            try {
                FileOutputStream fos = new FileOutputStream(screenshotFile);

                Bitmap watermarkedBitmap = addWatermark(b, dateText);
                // The watermarked copy is written as JPEG at quality 80.
                watermarkedBitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                fos.flush();
                fos.close();
            } catch (IOException io) {

            }

            File file = screenshotFile;
            // The authority must match a FileProvider declared for this app with access to that
            // directory; the receiving app reads the image through the content URI, not the file
            // path.
            Uri contentUri = FileProvider.getUriForFile(this, "com.telemed.app.provider", file);

            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_SUBJECT, "Skin Cancer Screening Result");
            intent.putExtra(Intent.EXTRA_TEXT, "Skin Cancer Screening Result");
            intent.putExtra(Intent.EXTRA_STREAM, contentUri);

            startActivity(Intent.createChooser(intent, "Share via"));
        }
    }

    /**
     * With isLoading, rawScore is ignored and the ring shows 0 in the low-risk colour. Otherwise
     * rawScore is clamped to 0..1 and scaled to a one-decimal percentage: 0.6834 becomes 68.34,
     * formats to "68.3" and parses back to 68.3, which falls in the moderate band (over 50, not
     * over 70). Scores of 50 and below are low, and above 70 are high. Locale.US keeps the decimal
     * point, so Double.valueOf can parse the formatted text.
     */
    public final void showScore(double rawScore, boolean isLoading) {
        double score = 0.0;
        int finalColor;
        String riskResponse;

        if (isLoading) {
            this.riskLevel = "...";

            finalColor = ContextCompat.getColor(this, R.color.low_risk);
            riskResponse = "<font color='#00A300'><b>" + riskLevel + "</b></font>";
        } else {
            // Convert the 0..1 score to a percentage rounded to one decimal
            if (rawScore <= 0.0) {
                score = 0.0;
            } else if (rawScore >= 1.0) {
                score = 100.0;
            } else {
                score = Double.valueOf(String.format(Locale.US, "%.1f", rawScore * 100));
            }
            if (score <= 50.0) {
                finalColor = ContextCompat.getColor(this, R.color.low_risk);
                riskResponse = "<font color='#00A300'><b>" + riskLevel + "</b></font>";
            } else if (score > 70.0) {
                finalColor = ContextCompat.getColor(this, R.color.high_risk);
                riskResponse = "<font color='#FF0000'><b>" + riskLevel + "</b></font>";
            } else {
                finalColor = ContextCompat.getColor(this, R.color.moderate_risk);
                riskResponse = "<font color='#FF7F00'><b>" + riskLevel + "</b></font>";
            }
        }

        // A maximum of 100 lets the percentage be used directly as progress.
        circularProgress.setProgress(score, 100.0);
        circularProgress.setTextColor(finalColor);
        circularProgress.setProgressColor(finalColor);

        // The whole risk fragment, markup included, is upper-cased, so the risk level shows in
        // capitals.
        String content = getString(R.string.skin_cancer_risk_content) + " " + riskResponse.toUpperCase();
        mScreeningResult.setText(Html.fromHtml(content));

        circularProgress.setProgressTextAdapter(new CircularProgressIndicator.ProgressTextAdapter() {
            @Override
            public String formatText(double value) {
                // The ring text shows one decimal and a percent sign, so 68.3 shows as "68.3%".
                return String.format("%.1f", value) + "%";
            }
        });
    }

    /**
     * The dismissal is guarded because the dialog exists only when a URI was given.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SkinCancerAIHolder result) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        SkinCancerAI skinCancerAnalysisResult = result.model;
        score = skinCancerAnalysisResult.getScore();
        riskLevel = skinCancerAnalysisResult.getRiskLevel();
        showScore(score, false);
    }

    // Draws a black banner with the given text at the top of a copy of the bitmap
    public final Bitmap addWatermark(Bitmap original, String watermarkText) {
        // Banner sizes scale with the bitmap. For a 1080×1920 capture, the banner is
        // round(153.6)=154 px tall, the text starts at round(43.2)=43 px, its baseline sits at
        // round(96)=96 px and the text is round(53.9)=54 px, so it fits inside the banner.
        int canvasWidth = original.getWidth();
        int canvasHeight = original.getHeight();

        // The copy uses the original's size and config, and the screenshot is drawn at the origin
        // before the banner goes over its top.
        Bitmap resultBitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, original.getConfig());

        Canvas canvas = new Canvas(resultBitmap);
        canvas.drawBitmap(original, 0f, 0f, null);

        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);

        int rectHeight = (int) Math.round(canvasHeight * 0.08);
        int padding = (int) Math.round(canvasWidth * 0.04);
        int textY = (int) Math.round(canvasHeight * 0.05);
        int textSize = (int) Math.round(rectHeight * 0.35);

        Paint textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);

        canvas.drawRect(0, 0, canvasWidth, rectHeight, paint);
        canvas.drawText(watermarkText, padding, textY, textPaint);

        return resultBitmap;
    }

    /**
     * On failure the dialog is dismissed and the screen closes; the toast is not tied to this
     * window, so it still shows after finish.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SkinCancerAnalysisFailedEvent result) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        finish();
        Toast.makeText(this, "An error occurred, please try again", Toast.LENGTH_LONG).show();
    }
}
