/*
 * Robolectric tests of skin screening: choosing a photo or taking one after a tips screen, getting
 * a risk level for the photo from the server, viewing and sharing the result, and the failure path
 * for a file that is not an image. The photo helper writes generated JPEGs to temp files, and
 * result starts the result screen on one; native graphics mode lets that screen decode them.
 */
package com.garrenia.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.garrenia.ui.skinscreening.DialogOnCameraActivity;
import com.garrenia.ui.skinscreening.SkinScreeningResultActivity;
import com.garrenia.ui.skinscreening.UploadSkinImageActivity;
import com.garrenia.ui.skinscreening.ViewSkinImageActivity;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Area 16: skin screening (the result screen decodes the photo: native graphics). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SkinTest extends MoneyTestBase {

    /** A JPEG photo of skin; with a lesion, a dark patch in its middle. */
    static Uri photo(boolean lesion) throws Exception {
        // The image is 200 by 200. With lesion set, pixels less than 40 from the centre on both
        // axes, x and y from 61 to 139, form the patch; every other pixel takes the single
        // background value.
        BufferedImage img = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                boolean dark = lesion && Math.abs(x - 100) < 40 && Math.abs(y - 100) < 40;
                // Inside the patch, pixels where x*y divides by 3 take the first value and the
                // rest the second, so the patch is not uniform; for example (63, 70) gives 4410 =
                // 3·1470 and takes the first.
                img.setRGB(x, y, dark ? ((x * y) % 3 == 0 ? 0x201008 : 0x503020) : 0xE8B898);
            }
        }
        File f = File.createTempFile("skin", ".jpg");
        ImageIO.write(img, "jpg", f);
        // The JPEG is handed over as a file Uri, the form the result screen reads from its
        // imageUri extra.
        return Uri.fromFile(f);
    }

    static SkinScreeningResultActivity result(Uri image) throws Exception {
        // The photo goes in as the "imageUri" string extra, the same key the upload screen sends
        // in takeOrChooseASkinPhoto.
        return (SkinScreeningResultActivity) start(new Intent(RuntimeEnvironment.getApplication(),
                SkinScreeningResultActivity.class).putExtra("imageUri", image.toString()));
    }

    /** 16.1: a photo from the library opens the result for it; "take photo" shows the tips, then the camera. */
    @Test
    public void takeOrChooseASkinPhoto() throws Exception {
        signedInPatient("skin161@example.com");
        UploadSkinImageActivity upload = (UploadSkinImageActivity) start(
                new Intent(RuntimeEnvironment.getApplication(), UploadSkinImageActivity.class));
        // Storage and camera permissions are granted up front, so neither button stops at a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        upload.mPhotoLibrary.performClick();
        // The library button starts ACTION_PICK for a result; the chosen photo is returned by hand
        // as the result's data Uri.
        Intent pick = shadowOf(upload).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri chosen = photo(true);
        shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(chosen));
        Intent result = shadowOf(upload).getNextStartedActivity();
        assertEquals(SkinScreeningResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(chosen.toString(), result.getStringExtra("imageUri"));

        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        // A camera activity is registered for ACTION_IMAGE_CAPTURE, so the capture intent resolves
        // in the test's package manager.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        upload.mTakePhoto.performClick();
        // Take photo first shows the tips screen; its okay button is what makes the upload screen
        // start the capture for a result.
        DialogOnCameraActivity tips = (DialogOnCameraActivity) start(shadowOf(upload).getNextStartedActivity());
        tips.mOkay.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent capture = shadowOf(upload).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
    }

    /** 16.2: the photo is analysed by the server; the risk shows; the photo can be viewed and the result shared. */
    @Test
    public void theRiskResultCanBeViewedAndShared() throws Exception {
        signedInPatient("skin162@example.com");
        Uri image = photo(true);
        SkinScreeningResultActivity r = result(image);
        // riskLevel reads "..." until the server's answer arrives.
        waitFor(() -> !"...".equals(r.riskLevel));
        assertEquals("High", r.riskLevel);
        // The result text ends with the risk level in capitals.
        assertTrue(r.mScreeningResult.getText().toString(), r.mScreeningResult.getText().toString().endsWith("HIGH"));
        r.mSkinImage.performClick();
        Intent view = shadowOf(r).getNextStartedActivity();
        assertEquals(ViewSkinImageActivity.class.getName(), view.getComponent().getClassName());
        start(view);
        r.mShareResult.performClick();
        // Sharing goes through a chooser, so the real ACTION_SEND sits in its EXTRA_INTENT; its
        // stream is a content Uri from the app's file provider.
        Intent share = shadowOf(r).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.telemed.app.provider", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
        r.mTestAgainButton.performClick();
        // Test again just finishes the screen.
        assertTrue(r.isFinishing());
    }

    /** 16.2 rules: plain skin scores low; a file that is no image is refused and the screen closes with the app's message. */
    @Test
    public void plainSkinIsLowAndANonImageFails() throws Exception {
        signedInPatient("skin162b@example.com");
        SkinScreeningResultActivity low = result(photo(false));
        waitFor(() -> !"...".equals(low.riskLevel));
        assertEquals("Low", low.riskLevel);
        File text = File.createTempFile("notes", ".txt");
        java.nio.file.Files.write(text.toPath(), "not a photo".getBytes());
        // A text file given as the image cannot be analysed, so the screen finishes and shows the
        // generic error toast.
        SkinScreeningResultActivity bad = result(Uri.fromFile(text));
        waitFor(bad::isFinishing);
        assertEquals("An error occurred, please try again", ShadowToast.getTextOfLatestToast());
    }
}
