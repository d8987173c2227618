package app.ui.home.items;

import android.content.DialogInterface;

import b.i.b.a_2;

import com.garrenia.ui.home.CustomerFragment;

public class CameraPermissionListener implements DialogInterface.OnClickListener {
    public final CustomerFragment fragment;

    public CameraPermissionListener(CustomerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Only the camera permission is passed, together with 111. Any code keyed to that number
        // must change along with it.
        a_2.c(fragment.getActivity(), new String[]{"android.permission.CAMERA"}, 111);
    }

}
