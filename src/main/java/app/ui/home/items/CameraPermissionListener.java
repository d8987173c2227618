/*
 * Dialog button handler that asks the system for the camera permission on behalf of the fragment's
 * activity.
 */
package app.ui.home.items;

import androidx.core.app.ActivityCompat;
import android.content.DialogInterface;


import com.garrenia.ui.home.CustomerFragment;

public class CameraPermissionListener implements DialogInterface.OnClickListener {
    public final CustomerFragment fragment;

    public CameraPermissionListener(CustomerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The activity's permission result callback receives request code 111 to match this
        // request.
        ActivityCompat.requestPermissions(fragment.getActivity(), new String[]{"android.permission.CAMERA"}, 111);
    }

}
