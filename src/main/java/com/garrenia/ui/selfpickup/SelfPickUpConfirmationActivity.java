/*
 * Shows a prescription page in a web view under the chosen outlet's name and lets the user confirm
 * a self-pickup order. onCreate builds the data-binding layout, enables zoom, and reads the
 * prescription id, file URL and outlet JSON from the intent before loading the URL. A
 * ConfirmWebViewClient, a ConfirmClickListener and a PickupDateClickListener each receive this
 * activity. Results arrive as main-thread events: a PrescriptionEntry for this prescription opens
 * ViewPrescriptionActivity and closes this screen, while a ConfirmOrderErrorEvent shows a
 * snackbar. Both handlers reveal the content again.
 */
package com.garrenia.ui.selfpickup;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;

import androidx.databinding.DataBindingUtil;

import app.databinding.BaseChatBinding;
import app.payload.ConfirmOrderErrorEvent;
import app.payload.PrescriptionEntry;
import app.ui.base.BaseActivity;
import app.selfpickup.ConfirmClickListener;
import app.selfpickup.ConfirmWebViewClient;
import app.selfpickup.PickupDateClickListener;
import app.util.MiscUtils;

import com.google.android.material.snackbar.Snackbar;
import com.garrenia.model.Outlet;
import com.garrenia.ui.eprescription.ViewPrescriptionActivity;

import mm.com.hope.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelfPickUpConfirmationActivity extends BaseActivity {

    public static final int REQUEST_CODE = 0;

    public String prescriptionId;
    public String fileUrl;
    public Outlet outlet;
    public String orderId;
    public BaseChatBinding binding;

    /**
     * Cross-fades between binding.bottomBar and binding.inputLayout; it gets false in onCreate and
     * true from both event handlers.
     */
    public final void setContentVisibility(boolean shown, boolean animate) {
        MiscUtils.crossFadeViews(binding.bottomBar, binding.inputLayout, shown, animate);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_self_pick_up_confirmation);
        // The layout inflated by DataBindingUtil becomes the content view, so every view used
        // below must be reached through binding.
        binding = (BaseChatBinding) DataBindingUtil.setContentView(this, R.layout.activity_self_pick_up_confirmation);

        // The content stays hidden until the prescription page has loaded (ConfirmWebViewClient);
        // the handlers of the order's answer bring it back too.
        setContentVisibility(false, true);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // JavaScript is enabled so the loaded page's scripts run; built-in zoom stays on but its
        // on-screen buttons are hidden, so pinch is the only way to zoom.
        WebSettings settings = binding.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        // Keep two-finger gestures inside the web view so pinch zoom is not taken by the parent
        binding.webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int pointerCount = event.getPointerCount();
                if (pointerCount == 2) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                int action = event.getAction();
                // Lifting the finger hands interception back to the parent. Returning false never
                // consumes the event, so the web view still receives every touch.
                if (action == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });

        if (getIntent().getExtras() != null) {
            prescriptionId = getIntent().getExtras().getString("PrescriptionID");
            fileUrl = getIntent().getExtras().getString("file_url");
            getIntent().getExtras().getBoolean("is_pilcube");
            String jsonString = getIntent().getExtras().getString("outlet");
            // A missing or empty outlet string leaves outlet null, and the title text is then
            // simply not set.
            if (!TextUtils.isEmpty(jsonString)) {
                outlet = Outlet.fromJson(jsonString);
            }
        }
        if (outlet != null) {
            binding.titleText.setText(outlet.getOutletName());
        }
        binding.webView.setWebViewClient(new ConfirmWebViewClient(SelfPickUpConfirmationActivity.this));
        // Nothing is loaded when the URL is null or empty.
        if (!TextUtils.isEmpty(fileUrl)) {
            binding.webView.loadUrl(fileUrl);
        }
        binding.subtitleText.setOnClickListener(new ConfirmClickListener(SelfPickUpConfirmationActivity.this));
        binding.timeText.setOnClickListener(new PickupDateClickListener(SelfPickUpConfirmationActivity.this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * An entry for another prescription only reveals the content. A matching entry opens
     * ViewPrescriptionActivity with the prescription as JSON and CLEAR_TOP, which removes
     * activities above an existing instance of it in the task, and then finishes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PrescriptionEntry entry) {
        setContentVisibility(true, true);
        if (prescriptionId.equals(entry.name)) {
            Intent intent = new Intent(SelfPickUpConfirmationActivity.this, ViewPrescriptionActivity.class);
            intent.putExtra("PRESCRIPTION", entry.prescription.toJson());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * Content is shown again first, so the snackbar anchored on the bottom bar is visible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ConfirmOrderErrorEvent event) {
        setContentVisibility(true, true);
        Snackbar.make(binding.bottomBar, "Failed to confirm order.", Snackbar.LENGTH_LONG).show();
    }
}
