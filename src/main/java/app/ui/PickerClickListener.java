/*
 * Handles a choice in the picker dialog by launching the camera or a gallery chooser from the held
 * fragment. The request code attached is the one ImagePicker.getPickedImages checks. Nothing
 * launches when the fragment or its context is gone, or when no activity can handle the intent.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.Fragment;

public class PickerClickListener implements DialogInterface.OnClickListener {

    public final ImagePicker.FragmentHolder holder;

    public PickerClickListener(ImagePicker.FragmentHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int button) {
        Context context = holder.getContext();
        if (context != null) {
            Intent chooser;
            int black_id;
            // Index 0 is the first dialog item; any other index opens the gallery chooser.
            if (button == 0) {
                chooser = ImagePicker.createCameraIntent(context);
                black_id = 51337;//request code for camera
            } else {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                chooser = Intent.createChooser(intent, null);
                black_id = 61337;//request code for gallery
            }
            // A null resolveActivity means no app can take the intent. Launching it anyway would
            // throw ActivityNotFoundException.
            if (chooser != null && chooser.resolveActivity(context.getPackageManager()) != null) {
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                Fragment fragment = holder.fragment;
                if (fragment != null) {
                    fragment.startActivityForResult(chooser, black_id);
                }
            }
        }
    }
}
