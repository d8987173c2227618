/*
 * Dialog button handler that asks the system for the body sensors permission on the given
 * activity, with request code 16, which that activity's permission result callback gets back.
 */
package app.biodata.dialog;

import androidx.core.app.ActivityCompat;
import android.app.Activity;
import android.content.DialogInterface;

import com.garrenia.ui.biodata.EditBiodataActivity;

public class BodySensorPermissionListener implements DialogInterface.OnClickListener {

    public final Activity permissionActivity;

    public BodySensorPermissionListener(EditBiodataActivity activity,
                                        Activity permissionActivity) {
        this.permissionActivity = permissionActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The button index is not checked, so this runs for whichever button the listener is
        // attached to.
        ActivityCompat.requestPermissions(
                permissionActivity,
                new String[]{"android.permission.BODY_SENSORS"},
                16);
    }
}
