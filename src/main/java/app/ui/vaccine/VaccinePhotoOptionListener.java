/*
 * Handles a photo-source dialog by the tapped item's text: "Take Photo" opens the camera and
 * "Choose from Gallery" opens the image picker, each first requesting its permission when it is
 * not granted, and "Cancel" dismisses the dialog.
 */
package app.ui.vaccine;

import androidx.core.content.ContextCompat;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;


import com.garrenia.ui.vaccine.VaccinationFragment;

public final class VaccinePhotoOptionListener implements DialogInterface.OnClickListener {
    public final VaccinationFragment fragment;
    public final CharSequence[] items;

    public VaccinePhotoOptionListener(VaccinationFragment fragment, CharSequence[] items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Matching is by exact label text, so the items array must hold these exact strings; an
        // item with any other text does nothing.
        if (items[which].equals("Take Photo")) {
            // 0 is the granted result of checkSelfPermission, so any other value makes the
            // fragment request the camera permission, whose result returns with request code 100.
            if (ContextCompat.checkSelfPermission(fragment.getActivity(), "android.permission.CAMERA") != 0) {
                fragment.requestPermissions(new String[]{"android.permission.CAMERA"}, 100);
            } else {
                fragment.dispatchTakePictureIntent();
            }
        } else if (items[which].equals("Choose from Gallery")) {
            // Same check for storage; the permission result returns to the fragment with request
            // code 200.
            if (ContextCompat.checkSelfPermission(fragment.getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                fragment.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 200);
            } else {
                // The picked image comes back to the fragment's activity-result callback with
                // request code 2.
                fragment.startActivityForResult(new Intent("android.intent.action.PICK",
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 2);
            }
        } else if (items[which].equals("Cancel")) {
            dialog.dismiss();
        }
    }
}
