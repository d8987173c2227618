/*
 * Lets the user supply a skin photo from the camera or the gallery, then starts
 * SkinScreeningResultActivity with the photo's URI as the string extra "imageUri". Take Photo
 * checks camera and write-storage permission, then opens DialogOnCameraActivity. A sticky
 * CameraDialogClosedEvent then launches the camera with request code 51337. Photo Library checks
 * read-storage permission, then starts an ACTION_PICK with code 100. onActivityResult turns each
 * accepted request code into imageUri and calls openResultActivity. Users whose role is 4 see both
 * picker buttons greyed out, and tapping either one opens an info dialog instead.
 */
package com.garrenia.ui.skinscreening;

import app.util.MiscUtils;
import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garrenia.ui.home.HomeActivity;

import app.ui.ImagePicker;
import app.main.events.CameraDialogClosedEvent;
import app.ui.base.BaseActivity;
import app.common.UserSession;
import app.ui.skin.DismissDialogListener;
import app.ui.skin.SkinUploadRestartListener;

import java.io.File;

import mm.com.hope.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UploadSkinImageActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.btn_close) public Button mClose;
    @BindView(R.id.btn_takePhoto) public Button mTakePhoto;
    @BindView(R.id.btn_photoLibrary) public Button mPhotoLibrary;
    @BindView(R.id.tv_medicMind) public TextView mMedicMind;
    public Unbinder unbinder;
    public static final int noneCode = 0;
    public Uri imageUri;
    /**
     * Treated as a file path when a result arrives with request code 200.
     */
    public String cameraImagePath = "HOPE Skin Screening";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_skin_image);

        // View binding
        unbinder = ButterKnife.bind(this, getWindow().getDecorView());

        mClose.setOnClickListener(this);
        mTakePhoto.setOnClickListener(this);
        mPhotoLibrary.setOnClickListener(this);
        mMedicMind.setOnClickListener(this);

        // Only the look changes here; the buttons stay clickable, so onClick repeats the role
        // check.
        if (UserSession.getCurrentUser(this).getRole() == 4) {
            GradientDrawable backgroundGradient = (GradientDrawable) mTakePhoto.getBackground();
            // Backgrounds inflated from the same resource share state, and mutate() keeps this
            // recolouring from spreading to other views using that drawable.
            backgroundGradient.mutate();
            backgroundGradient.setColor(getResources().getColor(R.color.disabled_btn_bg));
            mTakePhoto.setTextColor(getResources().getColor(R.color.disabled_btn_text));
            backgroundGradient = (GradientDrawable) mPhotoLibrary.getBackground();
            backgroundGradient.mutate();
            backgroundGradient.setColor(getResources().getColor(R.color.disabled_btn_bg));
            mPhotoLibrary.setTextColor(getResources().getColor(R.color.disabled_btn_text));
        }
    }

    @Override
    public void onDestroy() {
        // Release resources
        unbinder.unbind();
        super.onDestroy();
    }

    /**
     * Being sticky, an event posted before this subscriber is registered is still delivered once
     * it registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CameraDialogClosedEvent event) {
        if(this != null) {
            Intent chooseImageIntent = ImagePicker.createCameraIntent(this);
            // If no installed app can handle the camera intent, nothing starts, but the event is
            // still removed below.
            if (chooseImageIntent.resolveActivity(getPackageManager()) != null) {
                chooseImageIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                startActivityForResult(chooseImageIntent, 51337);
            }
        }
        // Without removal, the sticky event would be redelivered on each later registration and
        // reopen the camera.
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Codes 51337 and 61337 are both read through ImagePicker; this class itself only starts
        // 51337.
        boolean forOriginalPrescriptionImage = requestCode == 51337 ||
                requestCode == 61337;

        if (forOriginalPrescriptionImage) {
            if (resultCode == RESULT_OK) {
                Uri[] pickedImages = ImagePicker.getPickedImages(this, requestCode, resultCode, data);
                // Only the first picked image is used; an empty array leaves imageUri unchanged
                // and opens nothing.
                if (pickedImages.length > 0){
                    imageUri = Uri.parse(pickedImages[0].toString());
                    openResultActivity();
                }
            }
        } else if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                imageUri = data.getData();
                openResultActivity();
            }
        } else if (requestCode == 200) {
            if (resultCode == RESULT_OK) {
                File imgFile = new  File(cameraImagePath);
                if(imgFile.exists()){
                    imageUri = Uri.fromFile(imgFile);
                    openResultActivity();
                }
            }
        }
    }

    public final void openResultActivity() {
        Intent intent = new Intent(this, SkinScreeningResultActivity.class);
        // imageUri must already be set, as every caller does just before, or toString() throws;
        // the receiver gets a string, not a Uri.
        intent.putExtra("imageUri", imageUri.toString());
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Both CAMERA and WRITE_EXTERNAL_STORAGE must be granted; other entries are ignored. For
        // example, grants of [GRANTED, DENIED] set cameraPermission to false and show the toast.
        // An empty result, as from an interrupted request, also shows it.
        if (requestCode == 200){
            if (grantResults.length > 0) {
                boolean cameraPermission = true;
                for (int i = 0; i < permissions.length; i++) {
                    switch (permissions[i]){
                        case Manifest.permission.CAMERA:
                            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) cameraPermission = false;
                            break;
                        case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) cameraPermission = false;
                            break;
                    }
                }
                if (cameraPermission) {
                    Intent intent = new Intent(this, DialogOnCameraActivity.class);
                    startActivity(intent);
                }
                else Toast.makeText(this, "Camera access is required for Skin Screening", Toast.LENGTH_LONG).show();
            }
            else Toast.makeText(this, "Camera access is required for Skin Screening", Toast.LENGTH_LONG).show();
        }
        if (requestCode == 100) {
            // Only index 0 is checked, which is READ_EXTERNAL_STORAGE, the first permission
            // requested at the gallery button.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent i = new Intent(Intent.ACTION_PICK,
                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(i, 100);
            }
            else Toast.makeText(this, "Gallery access is required for Skin Screening", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onClick(View v) {
        // Views are compared by identity in separate if blocks; a click matches at most one of
        // them.
        if (v == mClose) {
            HomeActivity.restartTask(this);
        }

        if (v == mTakePhoto) {
            if (UserSession.getCurrentUser(this).getRole() == 4) {
                showInfoDialog();
            } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
            ) {
                Intent intent = new Intent(this, DialogOnCameraActivity.class);
                startActivity(intent);
            } else {
                // The outcome comes back through onRequestPermissionsResult under code 200, which
                // opens the camera dialog if both are granted.
                ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 200);
            }
        }

        if (v == mPhotoLibrary) {
            if (UserSession.getCurrentUser(this).getRole() == 4) {
                showInfoDialog();
            } else {
                // Grant an access to the gallery
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // Write access is requested too, but the result handler decides on read access
                    // alone.
                    ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                }

                else {
                    Intent i = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(i, 100);
                }
            }
        }

        if (v == mMedicMind) {
            // A fixed web address is handed to MiscUtils to open from the text link.
            MiscUtils.openCustomTab(this, MiscUtils.createCustomTabsIntentBuilder(this), Uri.parse("https://www.medicmind.tech"));
        }
    }

    /**
     * Shown instead of picking an image for role 4 users. With setCancelable(false), back presses
     * and outside taps cannot dismiss it, so the user must press the negative button (the shared
     * DismissDialogListener) or the positive one (a SkinUploadRestartListener holding this
     * activity).
     */
    public final void showInfoDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.info_title);
        builder.setMessage(R.string.info_msg);
        builder.setNegativeButton(R.string.info_negative, DismissDialogListener.instance);
        builder.setPositiveButton(R.string.info_positive, new SkinUploadRestartListener(this));
        builder.setCancelable(false);
        builder.show();
        // Applies to the activity window, not the dialog, so outside touches cannot finish the
        // activity if it is shown with a dialog theme.
        setFinishOnTouchOutside(false);
    }
}
