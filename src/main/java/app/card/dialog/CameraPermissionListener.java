/*
 * Dialog button handler that requests the camera permission for the card activity with request
 * code 73, which that activity's permission result callback receives to identify this request.
 */
package app.card.dialog;

import androidx.core.app.ActivityCompat;
import android.content.DialogInterface;

import com.garrenia.ui.card.BaseCreditCardActivity;

public class CameraPermissionListener implements DialogInterface.OnClickListener {

    public final BaseCreditCardActivity activity;

    public CameraPermissionListener(BaseCreditCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ActivityCompat
                .requestPermissions(activity, new String[]{"android.permission.CAMERA"},
                        73);
    }
}
