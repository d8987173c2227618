/*
 * Builds a QR code bitmap of the given text off the main thread and then shows it on the
 * fragment's views. doInBackground encodes the text at the pixel size of the qr_code_image_size
 * dimension and paints dark modules in the given color on a white background. onPostExecute then
 * either shows the image and moves the icon to the email field, or hides the image and puts the
 * icon on the nickname field. The fragment's views are touched only in onPostExecute, which runs
 * on the main thread.
 */
package app.chatrequest.qr;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.garrenia.ui.chatrequest.ApproveChatFragment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import mm.com.hope.R;

public class QrCodeTask extends AsyncTask<Void, Void, Bitmap> {

    public final ApproveChatFragment fragment;
    public final String qrContent;

    public final int iconResId;
    public final int foregroundColor;

    /**
     * The third argument is written straight into the pixel array, so it must be an ARGB color
     * value.
     */
    public QrCodeTask(ApproveChatFragment call, String content, int colorResId, int iconRes) {
        this.fragment = call;
        this.qrContent = content;
        this.iconResId = iconRes;
        this.foregroundColor = colorResId;
    }

    @Override
    public Bitmap doInBackground(Void... params) {

        String input = qrContent;

        Fragment callback = fragment;
        int COLOR = foregroundColor;

        int DEFAULT_CODE = ApproveChatFragment.DEFAULT_CODE;


        int dimen = callback.getResources()
                .getDimensionPixelSize(R.dimen.qr_code_image_size);

        BitMatrix matrix;

        try {
            // Any exception from the encoder returns null, which sends onPostExecute down the
            // fallback branch.
            matrix = new MultiFormatWriter().encode(input, BarcodeFormat.QR_CODE, dimen, dimen, null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        int width = matrix.getWidth();
        int height = matrix.getHeight();

        // Pixels are stored row by row, so the module at (x, y) goes to index y * width + x.
        // Example: with a width of 200, the module at x=5, y=2 lands at index 405.
        int[] pixels = new int[width * height];

        for (int y = 0; y < height; y++) {

            int offset = y * width;

            for (int x = 0; x < width; x++) {

                // Set modules take the foreground color and all others are opaque white.
                pixels[offset + x] = matrix.get(x, y) ? COLOR : 0xFFFFFFFF;
            }
        }

        // RGB_565 keeps no alpha channel, so any transparency in the foreground color is dropped.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        bitmap.setPixels(pixels, 0, dimen, 0, 0, width, height);

        return bitmap;
    }

    @Override
    public void onPostExecute(Bitmap result) {

        // A null result means encoding failed. The image view is cleared and hidden, and the icon
        // goes to the top of the nickname field.
        if (result == null) {

            fragment.mNickname.setCompoundDrawablesWithIntrinsicBounds(0, iconResId, 0, 0);
            fragment.mMedicalId.setImageBitmap(null);
            fragment.mMedicalId.setVisibility(View.GONE);
        }
        else {
            fragment.mMedicalId.setImageBitmap(result);
            fragment.mMedicalId.setVisibility(View.VISIBLE);
            // The nickname icon is removed here so that the icon appears only once, at the bottom
            // of the email field.
            fragment.mNickname.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            fragment.mEmail.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, iconResId);
        }
    }
}
