/*
 * Scans a QR code with the camera and returns its text to the caller. onResume sets this activity
 * as the scanner's result handler and calls startScanning. That opens the camera if camera
 * permission is granted, or else asks for permission with request code 111 and tries again once it
 * is granted. onPause stops the camera and clears cameraStarted so the next resume opens it again.
 * The torch setting survives recreation through the saved state and is applied both when the
 * camera starts and on each toggle.
 */
package com.garrenia.ui.scan;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import app.ui.base.BaseActivity;


import java.util.ArrayList;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import mm.com.hope.R;

public class QRScanActivity extends BaseActivity implements ZXingScannerView.ResultHandler {
    public static final int DEFAULT_FLAG = 0;

    public ZXingScannerView scannerView;
    public ImageButton flashButton;
    public boolean flashOn;
    /**
     * Set when startCamera is called and cleared in onPause. It stops a second open when both
     * onResume and the permission result call startScanning.
     */
    private boolean cameraStarted;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_qrscan);

        if (savedInstanceState != null) {
            // The "FLASH_STATE" key must match the one written in onSaveInstanceState.
            flashOn = savedInstanceState.getBoolean("FLASH_STATE", false);
        }
        scannerView = (ZXingScannerView) findViewById(R.id.scanner);
        flashButton = (ImageButton) findViewById(R.id.flash_btn);

        flashButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips the torch; updateFlashIcon applies it to the scanner and swaps
                // the icon.
                flashOn = !flashOn;
                updateFlashIcon();
            }
        });

        // Only QR codes are decoded; other barcode formats in view are ignored.
        ArrayList<BarcodeFormat> list = new ArrayList<>(1);
        list.add(BarcodeFormat.QR_CODE);
        scannerView.setFormats(list);
        scannerView.setAutoFocus(true);

        // Shows the icon for the restored torch state before the camera is opened.
        updateFlashIcon();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("FLASH_STATE", flashOn);
    }

    @Override
    public void onResume() {
        super.onResume();
        scannerView.setResultHandler(this);
        startScanning();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 111 is the request code used by both permission requests in startScanning.
        switch (requestCode) {
            case 111: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startScanning();
                } else {
                    // If permission is denied the activity closes without setting a result, so the
                    // caller gets RESULT_CANCELED.
                    Toast.makeText(getApplicationContext(), "Camera permission denied", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        }
    }

    public final void startScanning() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            // The camera is opened at most once until onPause stops it again.
            if (cameraStarted) {
                return;
            }
            cameraStarted = true;
            // The saved torch state is applied again just before the camera opens.
            scannerView.setFlash(flashOn);
            // Opens the first back-facing camera (else the last one found) on the scanner's
            // background thread.
            scannerView.startCamera();
        } else {
            // This is true when the user has denied the camera before without choosing not to be
            // asked again. The dialog then explains why before asking again.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                String message = getResources().getString(R.string.scan_require_camera);
                builder.setMessage(message);
                builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Permission is requested again only if the user taps OK. Dismissing the
                        // dialog leaves the camera closed until the next resume.
                        ActivityCompat.requestPermissions(QRScanActivity.this, new String[]{Manifest.permission.CAMERA}, 111);
                    }
                });
                builder.show();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 111);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stop the preview, release the camera and end its background thread
        scannerView.stopCamera();
        // Cleared so that startScanning on the next resume opens the camera again.
        cameraStarted = false;
    }

    /**
     * A decoded QR code goes back to the caller, which reads its text from "scan_result".
     */
    @Override
    public void handleResult(Result rawResult) {
        Intent data = new Intent();
        data.putExtra("scan_result", rawResult.getText());
        // Finishing pauses the activity, and onPause then releases the camera.
        setResult(RESULT_OK, data);
        finish();
    }

    public void updateFlashIcon() {
        // Besides updating the icon, this sets the torch on the scanner itself.
        scannerView.setFlash(flashOn);
        Drawable icon;
        if (flashOn) {
            icon = AppCompatResources.getDrawable(this, R.drawable.ic_flash_on);
        } else {
            icon = AppCompatResources.getDrawable(this, R.drawable.ic_flash_off);
        }
        TypedValue normalColor = new TypedValue();
        // Looks up the theme's colorControlNormal, and its resourceId is used as a color resource
        // to tint the icon.
        getTheme().resolveAttribute(R.attr.colorControlNormal, normalColor, true);
        // mutate gives this icon its own state, so the tint does not change the same drawable used
        // elsewhere.
        icon.mutate().setColorFilter(ContextCompat.getColor(this, normalColor.resourceId), PorterDuff.Mode.SRC_IN);
        flashButton.setImageDrawable(icon);
    }
}
